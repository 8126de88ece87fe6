/*
 * Draws text from one bitmap strip by clipping the Graphics to one glyph's box and shifting the
 * whole image left, so only that glyph shows. loadFontImage must run first: it sets the spacing
 * metrics and the shared image that callers pass back to drawText. Both tables are indexed alike:
 * letters use 0 to 25, digits 26 to 35 and a fixed set of punctuation 36 to 49. drawText calls
 * measureText to centre a string on x.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont
{
     /**
      * Advance for any character with no glyph, such as a space; measureText also charges it for
      * every non-letter.
      */
     static int spaceWidth;
     /**
      * Height of every glyph's clip box.
      */
     static int glyphHeight;
     /**
      * Extra pixels added after each drawn or skipped character.
      */
     static int letterSpacing;
     /**
      * Stays null if loading fails; drawImage on a null image then throws inside drawText.
      */
     public static Image fontImage;
     /**
      * Pixel width of each glyph, indexed like glyphOffsets; letters fill entries 0 to 25 in
      * alphabet order.
      */
     static final int[] glyphWidths = new int[]{6, 6, 6, 6, 6, 6, 6, 6, 5, 3, 5, 5, 7, 5, 6, 6, 6, 6, 6, 5, 6, 6, 7, 7, 7, 7, 5, 1, 5, 5, 5, 5, 5, 5, 5, 5, 1, 1, 2, 6, 3, 4, 2, 2, 1, 6, 1, 7, 4, 1};
    /**
     * X position of each glyph within the strip. For letters each entry is the previous entry plus
     * the previous width (A at 0, B at 6, C at 12); from index 26 the values restart at 0 for the
     * band that drawText reaches with y - 8.
     */
    static final int []glyphOffsets=new int[]{0,    6,    12,    18,    24,    30,    36,    42,    48,    53,    56,    61,    66,    73,    78,    84,    90,    96,    102,    108,    113,    119,    125,    132,    139,    146,    0,    5,    6,    11,    16,    21,    26,   31,36,41,46,47,48,50,56,59,63,65,67,68,74,76,83,87};
    
     /**
      * The metrics are set before the image load, so they hold even when the image is missing; a
      * failed load only prints a message.
      */
     final static void loadFontImage()
		{
         spaceWidth = 6;
         glyphHeight = 7;
         letterSpacing = 1;
             try
             {
				fontImage = Image.createImage("/text/pinkcapsnew.png");
             }
			 catch(Exception t)
			 {
				 System.out.println("Exception while loading font images...");
			 }
		}
		/**
		 * Advances x by each glyph's width plus letterSpacing. Characters outside the supported
		 * set advance by spaceWidth and draw nothing. The Graphics clip is left at the last
		 * glyph's box, so callers reset it afterwards. offset lifts the image for letters only and
		 * is zeroed after the first digit or punctuation mark.
		 */
		final static void drawText(Graphics g, String txt, int x, int y, int anchor, int offset, Image fontImage)
			{
                
				try
				{
					// With TOP|LEFT, x is moved left by half the measured width so it marks the
					// text's centre; "BACK" measures 26, so x = 100 starts drawing at 87.
					if(anchor == (Graphics.TOP|Graphics.LEFT))
					{
						x = x - (measureText(txt)/2);
				  }	
					int gw = BitmapFont.spaceWidth;
					int gh = BitmapFont.glyphHeight;
								
					int txtOffset = 0;
					int charOffset = 0;
					// Folding case means only the A to Z glyphs are needed.
					txt = txt.toUpperCase();
					for(int i=0; i<txt.length(); i++)
					{
						char c = txt.charAt(i);
						if(c >= 'A' && c <= 'Z')
						{
							int glyphIndex = c-'A';
							// The clip is the glyph's box at the pen. The image is drawn shifted
							// left by the glyph's offset so the glyph's column lands on x; for B,
							// offset 6, the image starts at x - 6.
							g.setClip(x,y,BitmapFont.glyphWidths[glyphIndex],gh);
							// Letters and digits have their own catch, so a failed draw still
							// advances x; the other marks fall to the outer catch, which ends the
							// whole string.
							try
							{
								g.drawImage(fontImage, x-BitmapFont.glyphOffsets[glyphIndex], y - offset, anchor);
							}
							catch(Exception t)
							{
								System.out.println("65-90 " + t);
							}
							// A is 6 wide, so the next glyph starts 7 pixels later.
							x = x + BitmapFont.glyphWidths[glyphIndex] + BitmapFont.letterSpacing;
						}
						else if (c > '/' && c < ':')//for the numbers
						{
							// Maps '0' (48) to index 26 and '9' (57) to 35.
							int glyphIndex = c - 22;
							g.setClip(x,y,BitmapFont.glyphWidths[glyphIndex],gh);
                            try
							{
                              // Drawing at y - 8 puts image row 8 at the top of the 7-pixel clip,
                              // so these glyphs come from a lower band of the strip than the
                              // letters.
                              g.drawImage(fontImage, x-BitmapFont.glyphOffsets[glyphIndex], y - 8, anchor);
							}
							catch(Exception t)
							{
								System.out.println("12" + t);
							}
							   x = x + BitmapFont.glyphWidths[glyphIndex] + BitmapFont.letterSpacing;
							   // From here on, letters in the same string are drawn with no lift.
							   offset = 0;
						}
                        else if (c == '.')
                           {
                            // Each punctuation branch differs only in its fixed table index.
                            int glyphIndex = 36;
                            g.setClip(x,y,BitmapFont.glyphWidths[glyphIndex],gh);
                             g.drawImage(fontImage, x-BitmapFont.glyphOffsets[glyphIndex], y - 8, anchor);
                             x = x + BitmapFont.glyphWidths[glyphIndex] + BitmapFont.letterSpacing;
                             offset = 0;
                      }
                       else if (c == ',')
                       {
                          int glyphIndex = 37;
                          g.setClip(x,y,BitmapFont.glyphWidths[glyphIndex],gh);
                             g.drawImage(fontImage, x-BitmapFont.glyphOffsets[glyphIndex], y - 8, anchor);
                             x = x + BitmapFont.glyphWidths[glyphIndex] + BitmapFont.letterSpacing;
                             offset = 0;
                       }
                       else if (c == ';')
                       {
                          int glyphIndex = 38;
                          g.setClip(x,y,BitmapFont.glyphWidths[glyphIndex],gh);
                             g.drawImage(fontImage, x-BitmapFont.glyphOffsets[glyphIndex], y - 8, anchor);
                             x = x + BitmapFont.glyphWidths[glyphIndex] + BitmapFont.letterSpacing;
                             offset = 0;
                       }
                       else if (c == '&')
                       {
                        int glyphIndex = 39;
                        g.setClip(x,y,BitmapFont.glyphWidths[glyphIndex],gh);
                            g.drawImage(fontImage, x-BitmapFont.glyphOffsets[glyphIndex], y - 8, anchor);
                            x = x + BitmapFont.glyphWidths[glyphIndex] + BitmapFont.letterSpacing;
                            offset = 0;
                      }

                     else if (c == '-')
                     {
                      int glyphIndex = 40;
                      g.setClip(x,y,BitmapFont.glyphWidths[glyphIndex],gh);
                         g.drawImage(fontImage, x-BitmapFont.glyphOffsets[glyphIndex], y - 8, anchor);
                         x = x + BitmapFont.glyphWidths[glyphIndex] + BitmapFont.letterSpacing;
                         offset = 0;
                     }
                    else if (c == '/')
                    {
                        int glyphIndex = 41;
                        g.setClip(x,y,BitmapFont.glyphWidths[glyphIndex],gh);
                            g.drawImage(fontImage, x-BitmapFont.glyphOffsets[glyphIndex], y - 8, anchor);
                            x = x + BitmapFont.glyphWidths[glyphIndex] + BitmapFont.letterSpacing;
                            offset = 0;
                      }
                    else if (c == '(')
                    {
                        int glyphIndex = 42;
                        g.setClip(x,y,BitmapFont.glyphWidths[glyphIndex],gh);
                            g.drawImage(fontImage, x-BitmapFont.glyphOffsets[glyphIndex], y - 8, anchor);
                            x = x + BitmapFont.glyphWidths[glyphIndex] + BitmapFont.letterSpacing;
                            offset = 0;
                     }
					else if (c == ')')
                    {
                         int glyphIndex = 43;
                         g.setClip(x,y,BitmapFont.glyphWidths[glyphIndex],gh);
                              g.drawImage(fontImage, x-BitmapFont.glyphOffsets[glyphIndex], y - 8, anchor);
                               x = x + BitmapFont.glyphWidths[glyphIndex] + BitmapFont.letterSpacing;
                               offset = 0;
                     }
			        else if (c == '!')
                   {
                      int glyphIndex = 44;
                      g.setClip(x,y,BitmapFont.glyphWidths[glyphIndex],gh);
                           g.drawImage(fontImage, x-BitmapFont.glyphOffsets[glyphIndex], y - 8, anchor);
                           x = x + BitmapFont.glyphWidths[glyphIndex] + BitmapFont.letterSpacing;
                           offset = 0;
                  }
                   else if (c == '®')
                   {
                    int glyphIndex = 45;
                    g.setClip(x,y,BitmapFont.glyphWidths[glyphIndex],gh);
                            g.drawImage(fontImage, x-BitmapFont.glyphOffsets[glyphIndex], y - 8, anchor);
                            x = x + BitmapFont.glyphWidths[glyphIndex] + BitmapFont.letterSpacing;
                            offset = 0;
                   }
               else if (c == '\'')
                   {
                     int glyphIndex = 46;
                    g.setClip(x,y,BitmapFont.glyphWidths[glyphIndex],gh);
                            g.drawImage(fontImage, x-BitmapFont.glyphOffsets[glyphIndex], y - 8, anchor);
                            x = x + BitmapFont.glyphWidths[glyphIndex] + BitmapFont.letterSpacing;
                            offset = 0;
                   }
                else if (c == '@')
                   {
                    int glyphIndex = 47;
                    g.setClip(x,y,BitmapFont.glyphWidths[glyphIndex],gh);
                            g.drawImage(fontImage, x-BitmapFont.glyphOffsets[glyphIndex], y - 8, anchor);
                            x = x + BitmapFont.glyphWidths[glyphIndex] + BitmapFont.letterSpacing;
                            offset = 0;
                    }
				else if (c == '?')
				{
					 int glyphIndex = 48;
					 g.setClip(x,y,BitmapFont.glyphWidths[glyphIndex],gh);
							g.drawImage(fontImage, x-BitmapFont.glyphOffsets[glyphIndex], y - 8, anchor);
							x = x + BitmapFont.glyphWidths[glyphIndex] + BitmapFont.letterSpacing;
							offset = 0;
				}
				else if (c == ':')
				{
					int glyphIndex = 49;
					g.setClip(x,y,BitmapFont.glyphWidths[glyphIndex],gh);
							g.drawImage(fontImage, x-BitmapFont.glyphOffsets[glyphIndex], y - 8, anchor);
							x = x + BitmapFont.glyphWidths[glyphIndex] + BitmapFont.letterSpacing;
							offset = 0;
				}
				else
				{
					// Unsupported characters, space included, only move the pen.
					x = x + gw + BitmapFont.letterSpacing;
				}	
			}
		}
	catch(Exception e)
	{
		System.out.println("1"+e);
	}
    }
 /**
  * Letters count their table width, every other character counts spaceWidth, and one letterSpacing
  * is added between each pair; "HI" gives 6 + 5 + 1 = 12.
  */
 static final int measureText(String text)
	 {
	 int tempWidth = 0;
		text = text.toUpperCase();
		for(int k=0; k<text.length(); k++)
		{
			char c = text.charAt(k);
			if(c >= 'A' && c <= 'Z')
			{
				int glyphIndex = c-'A';
				tempWidth = tempWidth + BitmapFont.glyphWidths[glyphIndex];
			}
		else
		{
			tempWidth = tempWidth + BitmapFont.spaceWidth;
		}
	}
		// An empty string gives -1, since the spacing term is (0 - 1) * letterSpacing.
		return tempWidth + (text.length() -1) * BitmapFont.letterSpacing;
	
	}   
}
