/**
 * Loops forever. Each pass repaints whichever of the midlet's menu, juggling, cocktail or vodka
 * canvases is current, then sleeps 60 ms. Other screens are skipped. Exceptions, including an
 * interrupted sleep, are printed and the loop goes on.
 */
final class RepaintThread extends Thread
{
	BarBlu_N240_320 midlet;
	
	RepaintThread(BarBlu_N240_320 midlet)
	{
		this.midlet = midlet;
	}
	
	public final void run()
	{
		while(true)
		{
			try
			{
				if(midlet.display.getCurrent() == midlet.menuCanvas)
				midlet.menuCanvas.repaint();
				else if (midlet.display.getCurrent() == midlet.jugglingCanvas)
				midlet.jugglingCanvas.repaint();
				else if (midlet.display.getCurrent() == midlet.cocktailCanvas)
				midlet.cocktailCanvas.repaint();
				else if (midlet.display.getCurrent() == midlet.vodkaCanvas)
				midlet.vodkaCanvas.repaint();
				Thread.sleep(60L);
			}
			catch (Exception e)
			{
				System.out.println("Exception caught " + e);
			}
		
		}
	}
}
