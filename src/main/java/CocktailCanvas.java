/*
 * Shows a recipe book. The constructor reads every recipe from a bundled text file into title and
 * body arrays. paint draws either a scrolling column of 50 title buttons or the selected recipe
 * wrapped into lines. keyPressed moves the selection, opens and closes a recipe, and returns to
 * the owner's menu canvas. The fire string picks the view, and selected with scrollShift set the
 * list position.
 */
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CocktailCanvas extends Canvas
{
    BarBlu_N240_320 game;	
    int screenWidth, screenHeight;
    int charRead;
    int recipeCount = 0;
    int parsePosition;  											  			
    int selected = 0;
    int wrapCount;
    int drawPosY1;
    int drawPosY2 = 0;
    int frame = 0;	
    /**
     * Only the value 2 draws anything. It and scrollShift are static, so they keep their values
     * across instances.
     */
    static int screenSet = 2;
    /**
     * Vertical list offset in pixels, changed by keyPressed in steps of 190.
     */
    static int scrollShift;
    boolean recipeSelect = false;
    boolean move = false;
	String currentText = "";
	String wrapBuffer = "";
	String wrapRest = "";	
	String titleBuffer = "";
	String wrapText = "";
	/**
	 * fire, arrow and scroll are compared with == and !=, which match only because every value
	 * stored in them is an interned string literal. Storing a built string would make these
	 * comparisons fail.
	 */
	String fire = "nil";
	String arrow = "nil";
	String scroll = "nil";
	InputStream is = null;
	/**
	 * Wrapped lines of the open recipe, filled by wordWrap and emptied when the recipe closes.
	 */
	public Vector text = new Vector(2);
	/**
	 * Loading fills at most indices 0 to 50, and the list shows only the first 50.
	 */
	String[] recipeTitle = new String[51];
	String[] recipeText = new String[51]; 
	Font font;
	Image arrowUpImage; 
    Image arrowDownImage;  

 CocktailCanvas(BarBlu_N240_320 owner)
	{
		game = owner;		
		screenWidth  = 176;	 		
		screenHeight = 208;		
		
		BitmapFont.loadFontImage();
		loadCocktails(); 
	    
		// A failure here only prints, leaving the arrow images null.
		try   { arrowUpImage = Image.createImage("/arrup.png");  arrowDownImage = Image.createImage("/arrdown.png"); }
		catch(Exception errorimg) { System.out.println("Arrow Images not Found " + errorimg); }
	}
	  
	public final void paint(Graphics g)
	{	
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)); 
		// Captured each paint because wordWrap measures line widths with it, and wordWrap is
		// called only later in this method.
		font = g.getFont();		
		
		frame++;
		
		if(screenSet == 2)
		{
		   if(fire != "fire")		// fire variable initialised as nil, then equals fire when fire button pressed
           {
        	   g.drawImage(game.menuCanvas.backgroundImage,0,0,Graphics.TOP|Graphics.LEFT);
			   g.drawImage(game.menuCanvas.titleImage,32,0,Graphics.TOP|Graphics.LEFT);
			   // From here on, coordinates are panel-relative, with panel (0,0) at screen (32,56).
			   g.translate(32,56);
			   g.setClip(0,0,176,208); 
			   
			   if(arrow == "nil")
	     	   {
			    	g.drawImage(arrowUpImage,screenWidth/2,35,Graphics.TOP|Graphics.HCENTER); 
			    	g.drawImage(arrowDownImage,screenWidth/2,screenHeight-10,Graphics.TOP|Graphics.HCENTER); 
	     	   }
			   else if(arrow == "up")
			   {
				// The arrow for the last move direction is skipped one frame in eight, so it
				// blinks.
				if(frame%8 != 0) 
				{
				    g.drawImage(arrowUpImage,screenWidth/2,35,Graphics.TOP|Graphics.HCENTER);
				}
			    g.drawImage(arrowDownImage,screenWidth/2,screenHeight-10,Graphics.TOP|Graphics.HCENTER);
			   }
			   else if(arrow == "down")
			   {
				 	if(frame % 8 != 0) 
				    {
				       g.drawImage(arrowDownImage,screenWidth/2,screenHeight-10,Graphics.TOP|Graphics.HCENTER);
				    }
			    	g.drawImage(arrowUpImage,screenWidth/2,35,Graphics.TOP|Graphics.HCENTER); 
			   }	    
	
				   // Each title sits 15 pixels below the previous one, plus 40 before titles 10,
				   // 20, 30 and 40. A group of ten therefore spans 190 pixels, the step keyPressed
				   // applies to scrollShift. Example: title 10 has offsetY 10*15+40 = 190, so with
				   // scrollShift -190 it lands at y 45.
				   int offsetY = 0, offsetX = 0;
				   for (int titleIndex = 0; titleIndex < 50; titleIndex++)
				   {	
					   // extra gap before every group of ten titles
					   if(titleIndex == 10 || titleIndex == 20 || titleIndex == 30 || titleIndex == 40) { offsetY = offsetY + 40; }
					   // Only titles whose top falls within the panel height are drawn.
					   if(45+offsetY+scrollShift >= 0 && 45+offsetY+scrollShift<=screenHeight)
					   {
						   if(titleIndex == selected)
						    {
						    	g.drawImage(game.menuCanvas.selectedButtonImage,screenWidth/2,45+offsetY+scrollShift,Graphics.TOP|Graphics.HCENTER); 
						    }
					   		else
						    {	   	
						    	g.drawImage(game.menuCanvas.buttonImage,screenWidth/2,45+offsetY+scrollShift,Graphics.TOP|Graphics.HCENTER); 
					  		}
					   		BitmapFont.drawText(g,recipeTitle[titleIndex],screenWidth/2,49+offsetY+scrollShift,Graphics.TOP|Graphics.LEFT, 0, 
							BitmapFont.fontImage);
					   		// Restores the panel clip before the next title.
					   		g.setClip(0, 0, 176, 208);
						}
					   offsetY = offsetY + 15;
				 }	
				  // Widening the clip to the full 240x320 screen lets the Back label, at panel
				  // (193,254), draw outside the panel.
				  g.setClip(-32,-56,240,320); 
				  BitmapFont.drawText(g,"Back",193,254,Graphics.TOP|Graphics.LEFT, 0, BitmapFont.fontImage);	
		   }
            	      
		   if(fire == "fire")		// fire variable initialised as nil, then equals fire when fire button pressed
           {
                drawPosY1 = 10;
		        g.drawImage(game.menuCanvas.backgroundImage,0,0,Graphics.TOP|Graphics.LEFT);
		        g.drawImage(game.menuCanvas.selectedButtonImage,120,6,Graphics.TOP|Graphics.HCENTER);  
		        // Drawn before translating, at x 120, the centre of the full screen width.
		        BitmapFont.drawText(g,recipeTitle[selected],120,drawPosY1,Graphics.TOP|Graphics.LEFT, 0, BitmapFont.fontImage);	
		        g.setClip(0, 0, screenWidth, screenHeight);	    
		   
		        // Wrapping runs once per opening. recipeSelect stays true until keyPressed closes
		        // the recipe and empties text.
		        if(!recipeSelect) { wordWrap(g,selected); }
		   
		        g.setColor(94,0,118);
		        g.translate(32,56); 
			    g.setClip(0,0,176,208); 
			    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));	    
			    // Body lines start at y 30, 12 pixels apart, shifted by drawPosY2, and only lines
			    // from 30 to 199 are drawn. After the loop, drawPosY1 marks the bottom of the
			    // text, which drawScrollHint uses.
			    drawPosY1 = drawPosY1 + 20;
			    for (wrapCount = 0; wrapCount < text.size(); wrapCount++)
			    {	
				   if(drawPosY1 + drawPosY2 >= 30 && drawPosY1 + drawPosY2 < 200)
				   {
					  BitmapFont.drawText(g,(String)text.elementAt(wrapCount),screenWidth/2,drawPosY1 + drawPosY2,Graphics.TOP|Graphics.LEFT, 0, BitmapFont.fontImage);
				   }
				   drawPosY1=drawPosY1+12;
			    }
			     g.setClip(0, 0, screenWidth, screenHeight);	
			     g.setClip(-32,-56,240,320); 
			     BitmapFont.drawText(g,"Back",193,254,Graphics.TOP|Graphics.LEFT, 0, BitmapFont.fontImage);	
			     g.setClip(0, 0, screenWidth, screenHeight);	
		         if(fire == "fire") { drawScrollHint(g); }	    
		         drawPosY1 = drawPosY1 + 30;
           }
		}
	}
	
	public final void drawScrollHint(Graphics g)
	{
		if(scroll == "down")
		{
			// Scrolls 8 pixels per paint, not per key, for as long as scroll keeps this value.
			// Example: 20 lines end at 30+20*12 = 270, so drawPosY2 goes from 0 to -64 and stops
			// once 270-64 = 206 is below 208.
			if(drawPosY1 + drawPosY2 >= screenHeight) 
			{ 
				drawPosY2 = drawPosY2 - 8;
				if(frame % 8 != 0)
				{
					g.drawImage(arrowUpImage,screenWidth-5,30,Graphics.TOP|Graphics.HCENTER); 
					g.drawImage(arrowDownImage,screenWidth-5,195,Graphics.TOP|Graphics.HCENTER); 	                  
				}
				// Once set, the arrow for the opposite direction keeps showing.
				move = true;
			}
			
            if(frame % 8 != 0 && move) 
            {
        	   g.drawImage(arrowUpImage,screenWidth-5,30,Graphics.TOP|Graphics.HCENTER); 
            }
		}
		
		if(scroll == "up")
		{
			if(drawPosY2 < 0) 
			{ 
				// Moves in steps of 8 from a multiple of 8, so it lands exactly on 0.
				drawPosY2 = drawPosY2 + 8;
				if(frame % 8 != 0)
				{
				    g.drawImage(arrowUpImage,screenWidth-5,30,Graphics.TOP|Graphics.HCENTER); 
				    g.drawImage(arrowDownImage,screenWidth-5,195,Graphics.TOP|Graphics.HCENTER); 	                  
				}
				move = true;
			}
			
			if(frame % 8 != 0 && move) 
            {        	  
			  g.drawImage(arrowDownImage,screenWidth-5,195,Graphics.TOP|Graphics.HCENTER); 
            }   
		}	
			
		// With no direction chosen, the down arrow shows while the text runs past the panel
		// bottom.
		if(frame % 8 != 0 && scroll == "nil" && drawPosY1 + drawPosY2 >= screenHeight) 
        { 
          g.drawImage(arrowDownImage,screenWidth-5,195,Graphics.TOP|Graphics.HCENTER);
        }
	}
	
	public final void loadCocktails()
	{	      			
				try
		        {	
			        is = getClass().getResourceAsStream("/Cocktails.txt");						       		        	
				    while ((charRead = is.read()) != -1)
		              {	 				        	  				        	   
			        	   // A '*' always starts a new title, even inside a body, and bytes before
			        	   // the first '*' are ignored.
			        	   if(charRead == '*') { parsePosition=1; }												        	 
			        	   if(parsePosition == 1) // get first line and save as title						        	  
			                   {					  					        
										    // Each byte is cast straight to a char, so a
										    // multi-byte character comes through as several chars.
										    if(charRead != '*' && charRead != '~') { titleBuffer = titleBuffer + (char)charRead; }
										    if(charRead == '~')
										    {
										    	parsePosition = 2;
										    	recipeTitle[recipeCount] = titleBuffer;
										    	titleBuffer = "";
										    	// The '~' starts the stored body because wordWrap
										    	// begins collecting at it.
										    	wrapText = wrapText + (char)charRead;
										    }		        	        
			              }
				          else if(parsePosition == 2) { wrapText = wrapText + (char)charRead; recipeText[recipeCount] = wrapText;
				          if(charRead == '$') {wrapText = "";
					      // The count stops at 50, so any recipe after the fiftieth overwrites
					      // slot 50.
					      if(recipeCount <= 49){ recipeCount = recipeCount + 1;} }
				          }				              		              	  
					  }
				}					    
				catch (Exception e) { System.out.println("Exception in File Reading " + e); }
		        finally
			    {			                  
			        try
			        {	
			        	// Runs after a read error as well, so the stream is closed in both cases.
			        	if (is != null) { is.close(); is = null; }
			        }
			        catch (Exception ee)
			        {
			        	System.out.println("Exception caught");
			        }
			    }				
	}	
	
	/**
	 * Collects text between a '~' and the next '%', then splits it into lines no wider than
	 * screenWidth-60 = 116 pixels, measured with the font captured in paint.
	 */
	public final void wordWrap(Graphics g, int selection)     
	{ 
		String wrapLineText = ""; 						
		currentText = recipeText[selection];
		wrapText = "";
		recipeSelect = true;
				
				for (int charIndex = 0; charIndex < currentText.length(); charIndex++)
				{	
					charRead = currentText.charAt(charIndex);															        	 
					  if(charRead == '~') { wrapText = ""; parsePosition = 2; }
					  else if(charRead == '%')
					  {
						  for (int textPos = 0; textPos < wrapText.length(); textPos++)
						  {					
							   wrapLineText = wrapLineText + wrapText.charAt(textPos);
							   // When a char pushes the line past 116 pixels, the text up to the
							   // last space is emitted and the part after that space carries over.
							   // A line with no space is emitted whole, overflowing char included.
							   if(font.stringWidth(wrapLineText) > screenWidth-60)    							                      
							    { 
							        if(wrapLineText.lastIndexOf(' ') != -1)
							        {
							      	     wrapBuffer = wrapLineText.substring(0, wrapLineText.lastIndexOf(' ')); 
								         text.addElement(wrapBuffer);          
								         wrapRest = wrapLineText.substring(wrapLineText.lastIndexOf(' ')+1, wrapLineText.length());
								         wrapLineText = wrapRest;	         
							        }
							        else { text.addElement(wrapLineText); wrapLineText = ""; }
							     }
						   	}  
					        // The unfinished last line is always added, and parsePosition 0 stops
					        // collecting until another '~'.
					        text.addElement(wrapLineText); parsePosition = 0;
					   }
					   if(parsePosition == 2)                            // get the text parts of the file to create recipe
					   {
				          if (charRead != '~')                      
					      { wrapLineText = ""; wrapText = wrapText + (char)charRead; } 
					   }										              		              	  
				}							
	  }
	
	public final void keyPressed(int keyCode)  
    {                               
		switch(keyCode)
		{		
		case -5:			// centre key
		case Canvas.KEY_NUM5:
				// Closing clears the wrapped lines and offset so the next opening rewraps from the
				// top. Opening also resets scroll and move.
				if(fire == "fire")
				{  	 text.removeAllElements();	   
			         recipeSelect = false;
					 fire = "nil";	
					 drawPosY2 = 0;			
				}
			    else if(fire != "fire" && screenSet == 2) { fire = "fire"; drawPosY2 = 0; scroll = "nil"; move = false; } 					
			break;	
			
		case -4:			// right key
		case Canvas.KEY_NUM6:
                    // drawScrollHint does not act on "right" or "left", so these keys halt any
                    // scrolling of an open recipe.
                    scroll = "right";
            break;
			
		case -3:			// left key
		case Canvas.KEY_NUM4:
                    scroll = "left";
            break;
			
		case -2:			// down key
		case Canvas.KEY_NUM8:
			        scroll = "down";  
				    // In the list, entering a new group of ten shifts the list up 190 pixels, and
				    // wrapping from 49 to 0 resets it to 0.
				    if(screenSet == 2 && fire != "fire")
			   {arrow = "down"; selected++; if(selected > 49) {selected = 0; scrollShift = 0;}
				if(selected == 10|| selected == 20|| selected == 30|| selected == 40) {scrollShift = scrollShift - 190;}
			   }
				break;
			
		case -1:			// up key
		case Canvas.KEY_NUM2:
			        scroll = "up";
					if(screenSet == 2 && fire != "fire") 
			   { arrow = "up"; selected--; if(selected < 0) {selected = 49; scrollShift = -190*4;}
			   if(selected == 9 || selected == 19 || selected == 29 || selected == 39) {  scrollShift = scrollShift + 190; } 
			   }
				break;	
			
		case Canvas.KEY_NUM0:
			break;
			
		default:
				  // Closes an open recipe; otherwise it resets the selection and hands the display
				  // to the menu canvas.
				  if(keyCode == -7) {		// right soft key
				  if(fire == "fire") { 	 text.removeAllElements();	   
			       recipeSelect = false;
					 fire = "nil";	
					 drawPosY2 = 0; 
				  }
			    else {
			    selected = 0;
				game.menuCanvas.state = "menu";
				game.display.setCurrent(game.menuCanvas);
		    	}
				  }
				break;
		}  
    }	
	
}
