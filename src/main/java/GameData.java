import javax.microedition.lcdui.Graphics;

public final class GameData
{
	/**METHOD - draws a text, centred on x when anchored TOP|LEFT
	 *
	 *PARAMETERS
	 *  bitmap - true draws with BitmapFont, false with the Graphics' current font and colour
	 */
	final void drawText(Graphics g, String text, int x, int y, int anchor, boolean bitmap)
	{
		if(bitmap)
		{
			BitmapFont.drawText(g, text, x, y, anchor, 0, BitmapFont.fontImage);
		}
		else
		{
			if(anchor == (Graphics.TOP|Graphics.LEFT))
			{
				x = x - (g.getFont().stringWidth(text)/2);
			}
			g.drawString(text, x, y, anchor);
		}
	}
}
