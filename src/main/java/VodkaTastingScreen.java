/*
 * Presents a vodka-tasting guide on a 176 by 208 area placed at (32, 56) within a 240 by 320
 * screen. In intro mode a fixed list of lines scrolls vertically. In detail mode a carousel of
 * bottle images slides sideways, with the selected bottle's name and word-wrapped description
 * below it. Names and descriptions are parsed from /vt.txt once, in the constructor. Key handlers
 * only set direction strings and indices; paint and drawScrollArrows read them every frame and
 * step the positions, so motion needs repeated repaints.
 */
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class VodkaTastingScreen extends Canvas
{

	
	BarBlu_N240_320 midlet;
	int width;
        int height;
	int slideTimer=-450;
	/**
	 * Vertical shift of the intro lines, moved in 2-pixel steps between 0 and the lower limit
	 * drawScrollArrows enforces.
	 */
	int textScroll;
	/**
	 * Selected bottle, clamped to 0 to 9 by each key press; picks the name, the text and the
	 * carousel target.
	 */
	int bottleIndex = 0;
	/**
	 * Current carousel shift; paint moves it 5 pixels per frame towards -45 * bottleIndex.
	 */
	int slideOffset = 0;
	int readChar;
	int bottleCount = 0;
	/**
	 * Shared by loadBottleData and wrapBottleText: 1 reads a name, 2 reads description text, 0
	 * ignores input.
	 */
	int parseState;
	int lineIndex; 
	/**
	 * After paint this is 150 + 12 per wrapped line, which lets drawScrollArrows tell whether the
	 * text runs past the bottom.
	 */
	int textY;
	/**
	 * Vertical shift of the detail text, moved 8 pixels per frame while up or down is held.
	 */
	int pageScroll = 0;
	/**
	 * Arrows are drawn only when this is not a multiple of 8, so they blink off one frame in
	 * eight.
	 */
	int frameCounter = 0;
	boolean detailMode = false;
	/**
	 * False until wrappedLines holds the selected bottle's lines; each selection change clears
	 * both.
	 */
	boolean linesBuilt = false;
	boolean arrowsShown = false;
	Image arrowLeftImage;
	Image arrowRightImage;
	Image unitImage;
	Image bottleImage6;
	Image bottleImage4;
	Image bottleImage9;
	Image bottleImage1;
	Image bottleImage3;
	Image bottleImage2;
	Image bottleImage7;
	Image bottleImage10;
	Image bottleImage5;
	Image bottleImage8;
	String currentText = "";
	String lineText = "";
	String lastWord = "";
	String nameBuffer = "";
	String textBuffer = "";
	/**
	 * The direction strings are compared with ==. That works only because every value assigned is
	 * a string literal, and equal literals are the same object. An empty slideDirection means no
	 * slide is running.
	 */
	String slideDirection = "";
	String pressedDirection = "nil";
        /**
         * Last up or down held in detail mode; it survives release, so that direction's arrows
         * keep showing.
         */
        String scrollDirection = "nil";
        /**
         * Intro-mode request, never cleared on release, so one press keeps the text moving until
         * it reaches a limit.
         */
        String scrollRequest = "nil";
	/**
	 * Filled in file order; index i is also carousel slot i in paint.
	 */
	String bottleNames[] = new String[11];
	String bottleTexts[] = new String[11];
	//Texts
	String introLines[] = 
	{
			 "The Art of",
			 "Tasting Vodka:",
			 "",
			 "While many prefer", 
			 "to drink their ", 
			 "vodka ice cold,",
			 "it is best,", 
			 "for tasting purposes,", 
			 "to pour it into a glass", 
			 "at room temperature.",
			 "Cold tends to dampen",
			 "the aroma and deaden",
			 "the taste buds.",
			 "Mix the sample with an", 
			 "equal amount of water.",
			 "Then look at the",
			 "liquid -",
			 "it should be clear", 
			 "and bright absent", 
			 "any cloudiness.",
			 "Second - smell or",
			 "'nose' the vodka by",
			 "swirling it",
			 "in the glass.",
			 "Watch out for sharp,",
			 "pungent odors", 
			 "or a perfumed smell.", 
			 "Third - take a",
			 "small sip", 
			 "and roll it",
			 "around your tongue.",
			 "Look for a",
			 "pleasant flavor", 
			 "and, yes, it varies", 
			 "from person to person.", 
			 "Fourth - draw a",
			 "little air over",
			 "the vodka to release",
			 "its flavors,", 
			 "then swallow it and", 
			 "evaluate the finish." ,
			 "Fifth - vodka should",
			 "look pure, feel smooth",
			 "on the tongue...",
			 "with no 'bite,'",
			 "and be pleasant", 
			 "but not overpowering", 
			 "nor have an",
			 "off-aroma or flavor", 
			 "and little aftertaste.", 
			 "You're ready!!!",
			 "",
			 "Vodka's of the World",
			 "is a primer",
			 "to some of the",
			 "best known vodka's",
			 "along-with comments",
			 "from some of the",
			 "best known vodka",
			 "tasters in the world.",
			};
	Font font;
	InputStream resourceStream = null;
	public Vector wrappedLines = new Vector(2);
	
	
	VodkaTastingScreen(BarBlu_N240_320 midlet)
	{
		this.midlet = midlet;
                // Fixed layout size; the canvas's reported size is not consulted.
                this.width = 176;
                this.height = 208;
		// Parsing runs before the images load, so a missing image still leaves the names and
		// texts.
		loadBottleData();
		try
		{
			arrowLeftImage = Image.createImage("/arrleft.png");
                        arrowRightImage = Image.createImage("/arrright.png");
			unitImage = Image.createImage("/unitforvodka.png");
                        bottleImage6 = Image.createImage("/vodka6.png");
                        bottleImage4 = Image.createImage("/vodka4.png");
                        bottleImage9 = Image.createImage("/vodka9.png");
                        bottleImage1 = Image.createImage("/vodka1.png");
                        bottleImage3 = Image.createImage("/vodka3.png");
                        bottleImage2 = Image.createImage("/vodka2.png");
                        bottleImage7 = Image.createImage("/vodka7.png");
                        bottleImage10 = Image.createImage("/vodka10.png");
                        bottleImage5 = Image.createImage("/vodka5.png");
                        bottleImage8 = Image.createImage("/vodka8.png");
		}
		catch(Exception ioe)
		{
			System.out.println("Vodka Images not Found "+ ioe);
		}
	}
	public final void paint(Graphics g)
	{
		// The order of this array decides which image occupies each carousel slot.
		Image bottleImageArray[] = new Image[]{bottleImage6,bottleImage4,bottleImage9,bottleImage1,bottleImage3,bottleImage2,bottleImage7,bottleImage10,bottleImage5,bottleImage8};
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		// font is set before wrapBottleText runs further down, because it measures line widths
		// with it.
		font = g.getFont();
		frameCounter++;
        g.drawImage(midlet.menuCanvas.backgroundImage,0,0,Graphics.TOP|Graphics.LEFT);
        g.drawImage(midlet.menuCanvas.titleImage, 32, 0, Graphics.TOP|Graphics.LEFT);
        g.drawImage(midlet.menuCanvas.pillarLeftImage, -13, 0, Graphics.TOP|Graphics.LEFT);
        g.drawImage(midlet.menuCanvas.pillarRightImage, 228, 0, Graphics.TOP|Graphics.LEFT);
                slideTimer++;
		{
		if(detailMode == false)
		{
			g.translate(32, 56);
			g.setClip(0, 0, 176, 208);
			for(int counter = 0; counter<introLines.length; counter++)
			{
				if (45 + counter * 12 + textScroll > 40 && 45 + counter * 12 + textScroll < 200)
					BitmapFont.drawText(g, introLines[counter], width/2, 45+ counter * 12 + textScroll, Graphics.TOP|Graphics.LEFT, 0, BitmapFont.fontImage);
			}
			g.setClip(0,0,width,height);
			// Widens the clip to the whole screen in translated coordinates so the Back label can
			// sit outside the content area.
			g.setClip(-32, -56, 240, 320);
                        BitmapFont.drawText(g, "Back", 193, 254, Graphics.TOP|Graphics.LEFT, 0, BitmapFont.fontImage);
			g.setClip(0,0,width,height);
                        drawScrollArrows(g);
		}
		else
		{
			g.translate (32, 56);
			g.setClip (0, 0, 176, 208);
			g.drawImage(unitImage, width / 2, 40, Graphics.TOP | Graphics.HCENTER);
                        // Window around the centred bottle: slot i is drawn at 88 + slideOffset +
                        // 45i, so the selected one lands at x = 88.
                        g.setClip(66, 45, 43, 73);
                        int textOffset = 0;
			 // A 45-pixel move takes 9 frames. Once the target is reached the direction is
			 // cleared, which lets keyPressed accept the next left or right press.
			 if (slideDirection == "left" && slideOffset < -45 * bottleIndex)
			 {
				 slideOffset = slideOffset + 5;
			 }
			 else if (slideDirection == "right" && slideOffset > -45 * bottleIndex)
			 {
				 slideOffset = slideOffset - 5;
			 }
			 else
			 {
				 slideDirection = "";
			 }
			
			 for (int counter2 = 0 ; counter2 < bottleImageArray.length; counter2++)
			 {
				g.drawImage(bottleImageArray[counter2], width / 2 + slideOffset + counter2 * 45, 42, Graphics.TOP | Graphics.HCENTER);
			 }

			 textY = 130;
			 BitmapFont.drawText(g, bottleNames[bottleIndex], width / 2, textY, Graphics.TOP | Graphics.LEFT, 0, BitmapFont.fontImage);
			
			 g.setClip(0, 0, width, height);
			
			 // Wrapping runs once per selection; keyPressed clears linesBuilt and the vector
			 // whenever the selection changes.
			 if (linesBuilt == false)
				wrapBottleText(g, bottleIndex);
			
			 lineIndex = 0;

             textY = textY + 20;
			 // Lines start at y 150 and step 12, drawn only from 150 to 199; with pageScroll 0
			 // that shows five lines, the sixth falling at 210.
			 while (lineIndex < wrappedLines.size())
			 {
				if (textY + pageScroll >= 150 && textY + pageScroll < 200)
					BitmapFont.drawText(g, (String)wrappedLines.elementAt(lineIndex), width / 2, textY + pageScroll, Graphics.TOP | Graphics.LEFT, 0, BitmapFont.fontImage);
				 
				textY = textY + 12;
				lineIndex++;
                          }
                          g.setClip(0, 0, width, height);
                          g.setClip(-32, -56, 240, 320);
                          BitmapFont.drawText(g, "Back", 193, 254, Graphics.TOP|Graphics.LEFT, 0, BitmapFont.fontImage);
                          g.setClip(0,0,width,height);
                          // Latches the last held direction for the arrows.
                          if (pressedDirection == "up" || pressedDirection == "down")
                          scrollDirection = pressedDirection;
                          drawScrollArrows(g);
		}
		
	}
  }
    //Scroll Arrows
  public final void drawScrollArrows(Graphics g)
    {
	// Does the scroll stepping as well as the arrow drawing, so it must run every frame. In intro
	// mode "down" lowers textScroll by 2 while textScroll + 12 * introLines.length exceeds 160;
	// with 60 lines that stops at -560, leaving the last line at y 193. "up" raises it back to 0.
	if(detailMode == false)
	{
		if (scrollRequest == "down")
			{
				if (textScroll + introLines.length * 12 > 160)
				 {
					 textScroll = textScroll - 2;
					 if (frameCounter % 8 != 0)
					 {
						 g.drawImage(midlet.cocktailCanvas.arrowUpImage, width - 5, 40, Graphics.TOP|Graphics.HCENTER);
                                                 g.drawImage(midlet.cocktailCanvas.arrowDownImage, width - 5, 195, Graphics.TOP|Graphics.HCENTER);
					 }
					 arrowsShown = true;
				 }
				 if (frameCounter % 8 != 0 && arrowsShown)
				 g.drawImage(midlet.cocktailCanvas.arrowUpImage, width - 5, 40, Graphics.TOP|Graphics.HCENTER);
			 }

			 if (scrollRequest == "up")
			 {
				if (textScroll < 0)
				{
					textScroll = textScroll + 2;
					if (frameCounter % 8 != 0)
					{
						g.drawImage(midlet.cocktailCanvas.arrowUpImage, width - 5, 40, Graphics.TOP|Graphics.HCENTER);
                                                g.drawImage(midlet.cocktailCanvas.arrowDownImage, width - 5, 195, Graphics.TOP|Graphics.HCENTER);
					}
				arrowsShown = true;
				}
				if (frameCounter % 8 != 0 && arrowsShown)
				{
					g.drawImage(midlet.cocktailCanvas.arrowDownImage, width - 5, 195, Graphics.TOP|Graphics.HCENTER);
				}
			 }

			 // While no scroll has been requested, a down arrow shows when text lies below.
			 if (frameCounter % 8 != 0 && scrollRequest == "nil" && textScroll + introLines.length * 12 > 160)
			 {
				g.drawImage(midlet.cocktailCanvas.arrowDownImage, width - 5, 195, Graphics.TOP|Graphics.HCENTER);
	      }
     }//END IF(DETAILMODE
   else
	   
   {
	   // Side arrows appear only where the selection can move: both for bottles 1 to 8, only left
	   // at 9, only right at 0.
	   if (bottleIndex != 0 && bottleIndex != 9)
       {
			 if (frameCounter % 8 != 0)
			 {
                g.drawImage(arrowLeftImage, 50, 95, Graphics.TOP|Graphics.LEFT);
                g.drawImage(arrowRightImage, 116, 95, Graphics.TOP|Graphics.LEFT);
			 }
			 arrowsShown = true;
	   }
			else if (bottleIndex == 9)
			{
				if (frameCounter % 8 != 0)
				{
					g.drawImage(arrowLeftImage, 50, 95, Graphics.TOP|Graphics.LEFT);
                                }
      }
			else if (bottleIndex == 0)
			{
				if (frameCounter % 8 != 0)
				{
					g.drawImage(arrowRightImage, 116, 95, Graphics.TOP|Graphics.LEFT);
                                }
      }

			// Detail text moves only while the key is held. Down is allowed only while the last
			// line's position, textY + pageScroll, is at or beyond 208.
			if (scrollDirection == "down")
			{
				 if (textY + pageScroll >= height)
				{
					if (pressedDirection == "down")
					{
						pageScroll = pageScroll - 8;

					}

					if (frameCounter % 8 != 0)
					{
						g.drawImage(midlet.cocktailCanvas.arrowUpImage, width - 8, 150, Graphics.TOP|Graphics.HCENTER);
                                                g.drawImage(midlet.cocktailCanvas.arrowDownImage, width - 8, 200, Graphics.TOP|Graphics.HCENTER);
					}
						arrowsShown = true;
				 }
				if (frameCounter % 8 != 0 && arrowsShown)
				{
					g.drawImage(midlet.cocktailCanvas.arrowUpImage, width - 8, 150, Graphics.TOP|Graphics.HCENTER);

				}
			}

			if (scrollDirection == "up")
			{
				 if (pageScroll < 0)
				 {
					if (pressedDirection == "up")
					{
						 pageScroll = pageScroll + 8;
					}
					if (frameCounter % 8 != 0)
					{
						 g.drawImage(midlet.cocktailCanvas.arrowUpImage, width - 8, 150, Graphics.TOP|Graphics.HCENTER);
                                                 g.drawImage(midlet.cocktailCanvas.arrowDownImage, width - 8, 200, Graphics.TOP|Graphics.HCENTER);
					}
					arrowsShown = true;
				}
				if (frameCounter % 8 != 0 && arrowsShown)
				{
					g.drawImage(midlet.cocktailCanvas.arrowDownImage, width - 8, 200, Graphics.TOP|Graphics.HCENTER);
				}
			}

			 // Before any up or down press, the down arrow shows when the text overflows.
			 if (frameCounter % 8 != 0 && scrollDirection == "nil" && textY + pageScroll >= height)
			{
					g.drawImage(midlet.cocktailCanvas.arrowDownImage, width - 8, 200, Graphics.TOP|Graphics.HCENTER);
			}
		 }//END OF ELSE IF (DETAILMODE==TRUE)
                    }
		

  //Functions
	public final void loadBottleData()

	{
		// Reads the file one byte at a time: '*' starts a name, '~' ends it and starts the
		// description, and '$' ends the entry. State 2 persists past '$', so bytes before the next
		// '*' join the next description; wrapBottleText skips everything up to '~'. Bytes are cast
		// straight to char, so only single-byte text reads as written.
		try
		{
			resourceStream = getClass().getResourceAsStream("/vt.txt");
			while (((readChar = resourceStream.read())) !=-1)
			{
				if (readChar == '*')
				{
					parseState = 1;
				}

				if (parseState == 1)
				{
					if (readChar != '*' && readChar != '~')
					{
						nameBuffer = nameBuffer + (char)readChar;
					}

					if (readChar == '~')
					{
						parseState = 2;

						bottleNames[bottleCount] = nameBuffer;
						nameBuffer = "";

						textBuffer = textBuffer + (char)readChar;
					}
				}
				else if (parseState == 2)
				{
					textBuffer = textBuffer + (char)readChar;
					// The stored text is replaced after every byte, so a file that ends early
					// still leaves a partial description.
					bottleTexts[bottleCount] = textBuffer;
					if (readChar == '$')
					{
						textBuffer = "";
						if (bottleCount <= 49)
							bottleCount = bottleCount + 1;
					}
				}
			}
		}//END TRY BLOCK

		catch (Exception e)
		{
			System.out.println("Exception in File Reading " + e);
		}
		finally
		{
			try
			{
                        // Runs after success or failure, and clears the field so it never holds a
                        // closed stream.
                        if (resourceStream != null)
                        {
                            resourceStream.close();
                            resourceStream = null;
                        }
                    }
			catch (Exception e)
			{
				System.out.println("Exception caught");
			}
		}
	}
	
	/**
	 * Builds wrappedLines from the text between '~' and the first '%'. Lines are filled greedily
	 * while their small-system-font width stays within width - 70, which is 106 pixels. Characters
	 * after '%', such as '$', are ignored, and a text without '%' yields no lines. font must
	 * already be set by paint.
	 */
	public final void wrapBottleText(Graphics g, int bottleIndex)
	{
     String endLineBuffer = "";
     currentText = bottleTexts[bottleIndex];
     textBuffer = "";
     linesBuilt = true;

     for (int counter = 0; counter < currentText.length(); counter++)
	{
		readChar = currentText.charAt(counter);
		if (readChar == '~')
		{
			textBuffer = "";
			parseState = 2;
		}
        else if (readChar == '%')
		{
			for (int counterEx = 0; counterEx < textBuffer.length(); counterEx++)
			{
                endLineBuffer = endLineBuffer + textBuffer.charAt(counterEx);
				if (font.stringWidth(endLineBuffer) > width - 70)
				{
                    // Breaks at the last space: the text before it becomes a line and the partial
                    // word after it starts the next one.
                    if (endLineBuffer.lastIndexOf(' ') != -1)
					{
                        lineText = endLineBuffer.substring(0, endLineBuffer.lastIndexOf(' '));
						wrappedLines.addElement(lineText);

                        lastWord = endLineBuffer.substring(endLineBuffer.lastIndexOf(' ') + 1, endLineBuffer.length());
                        endLineBuffer = lastWord;
					}
					else
					{
                        // A run with no space is emitted whole, including the character that
                        // overflowed.
                        wrappedLines.addElement(endLineBuffer);
                        endLineBuffer = "";
					}
				}
			}
                // Emits the remainder as the last line.
                wrappedLines.addElement(endLineBuffer);
			parseState = 0;
		}

		if (parseState == 2 && readChar != '~')
		{
            // Keeps endLineBuffer empty until the '%' pass begins.
            endLineBuffer = "";
			textBuffer = textBuffer + (char)readChar;
		}
	}
	   }

	/**
	 * 5 or -5 enters detail mode from intro mode; in detail mode it resets all view state and
	 * returns to the menu. -7 does that reset from either mode.
	 */
	public final void keyPressed(int keyCode)
	{
		switch(keyCode)
		{
				case KEY_NUM5:
				case -5: if (detailMode == false)
									 {
									detailMode = true;
                                    scrollRequest = "nil";
									slideTimer = 0;
									 }
								else
								{
									 bottleIndex = 0;
									slideOffset = 0;
									 wrappedLines.removeAllElements();
									linesBuilt = false;
									 arrowsShown = false;
                                    pageScroll = 0;
                                    scrollDirection = "nil";
									detailMode = false;
									slideTimer = -450;
									textScroll = 0;
									midlet.menuCanvas.state = "menu";
									midlet.display.setCurrent(midlet.menuCanvas);
								}
                          break;
				case KEY_NUM6:
				case -4:
            // A move is accepted only when no slide is running. At bottle 9 the index briefly
            // becomes 10 and is clamped back; slideOffset is then already at its target, so paint
            // clears the direction and nothing moves.
            if(slideDirection == "" && bottleIndex != 10)
					{
						if (slideDirection == "")
						{
							slideDirection = "right";
							bottleIndex++;
						}
                    if (bottleIndex != 10)
                    {
                        pageScroll = 0;
                        arrowsShown = false;
                        scrollDirection = "nil";
                    }
                }
						if (bottleIndex >= 9)
						{
							bottleIndex = 9;
				}
						 // Cleared on every press, even during a slide, so the text is rewrapped
						 // on the next paint.
						 wrappedLines.removeAllElements();
						linesBuilt = false;
					
            break;
	 case KEY_NUM4:     
	 case -3:
		// Mirrors the right move: at bottle 0 the index goes to -1 and is clamped back to 0.
		if(slideDirection == "" && bottleIndex != -1)
				        {
						if (slideDirection == "")
						{
						slideDirection = "left";
						bottleIndex--;
						}
                  if (bottleIndex != -1)
                   {
                    pageScroll = 0;
                    arrowsShown = false;
                    scrollDirection = "nil";
                   }
			}
						if (bottleIndex <= 0)
						{
							 bottleIndex = 0;
			}
						 wrappedLines.removeAllElements();
						linesBuilt = false;
					
            break;
	case -1:
	// Intro mode uses the persistent scrollRequest; detail mode uses pressedDirection, which
	// keyReleased clears.
	case KEY_NUM2: if (detailMode == false)
						scrollRequest = "up";
						else
		{
			pressedDirection = "up";
		}
                break;
            
	case KEY_NUM0:  break;           

	case -2:
	case KEY_NUM8: if (detailMode == false)
						scrollRequest = "down";
						else
		{
			pressedDirection = "down";
		}
                break;

	case -7:  bottleIndex = 0;
						 slideOffset = 0;
						 wrappedLines.removeAllElements();
						linesBuilt = false;
						 arrowsShown = false;
                        pageScroll = 0;
                        scrollDirection = "nil";
						 detailMode = false;
						 slideTimer = -450;
						 textScroll = 0;
						midlet.menuCanvas.state = "menu";
						midlet.display.setCurrent(midlet.menuCanvas);
                    break;
		}
    }
	
	/**
	 * Clearing pressedDirection stops detail scrolling; scrollRequest is left untouched, so intro
	 * scrolling continues to its limit.
	 */
	public final void keyReleased(int keyCode)
	{
		{
        switch (keyCode)
	{
		case -1:
        case KEY_NUM2: pressedDirection = "";
                break;
                
		case KEY_NUM0:          break;
    
		case -2:
        case KEY_NUM8: pressedDirection = "";
		}
	}
   }
}
