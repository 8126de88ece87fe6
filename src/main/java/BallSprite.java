/*
 * Animates one juggled ball along a fixed arc and decides, frame by frame, whether the player's
 * hands catch it. Each draw call works in three stages in a fixed order. It paints the ball for
 * the current step and records that position in ballX/ballY. It then runs the hand hit tests at
 * two fixed steps. Last, it moves step forward or back according to the caught, touched and
 * released flags. It reads the hand positions and the throwing and popup flags from the owner's
 * juggling canvas, and writes that canvas's popup flag and catch count.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BallSprite
{
	BarBlu_N240_320 game;
	/**
	 * Top-left of the ball as last recorded, used by the hit tests. It is set only for steps 3 to
	 * 41, so in other steps it keeps the value from an earlier frame.
	 */
	int ballX; 
	int ballY;
	/**
	 * Added to every x taken from the tables. It defaults to 0 and nothing in this class changes
	 * it.
	 */
	int offsetX;
	/**
	 * 1 reads positionsA, 2 positionsB and 3 positionsC. Any other value draws nothing, though the
	 * hit tests and step logic still run.
	 */
	int layout;
	/**
	 * The hit tests run only once this exceeds 20. It is set to 7 when a climbing ball reaches
	 * step 7, and to 0 when a touched ball bounces back to step 1.
	 */
	int timer = 0;	//ball timer
	/**
	 * Entry k is the {x, y} top-left for position k. Entry 0 is used for steps 3 to 5, and entry
	 * 12 for steps 39 to 41 when caught. Entries 1 to 11 each cover three steps from step 6, at
	 * index step / 3 - 1, so step 20 gives 20/3 - 1 = 5.
	 */
	int[][] positionsA = { {114,138},{109,114},{92,80},{82,48},{87,28},{72,-2},{76,-8},{27,-3},
							{13,18},{19,40},{18,75},{-1,110},{-3,137},{19,166},{19,176}};
	/**
	 * Same indexing as positionsA, used for layout 2; positionsC below serves layout 3.
	 */
	int[][] positionsB = { {114,145},{109,121},{94,99},{82,75},{82,55},{62,25},{66,19},{17,24},
							{3,45},{-1,66},{3,92},{-7,107},{-4,134},{19,166},{19,176}};
	int[][] positionsC = { {124,145},{128,121},{112,87},{102,55},{87,35},{72,25},{76,19},{27,24},
							{13,45},{-1,68},{-2,82},{-21,117},{-13,144},{19,166},{19,176}};
	/**
	 * Static, so all balls share one set of frames. From position 1 to 11 the frames are drawn in
	 * the order 6,5,4,3,2,1,8,7,6,5,4.
	 */
	static Image ballImage1, ballImage2, ballImage3, ballImage4;
	static Image ballImage5, ballImage6, ballImage7, ballImage8;
	/**
	 * Picks the band of three steps that sets the drawn position. Values above 47 draw nothing,
	 * and zero or below share the lowest band.
	 */
	int step;
	/**
	 * Consecutive frames spent caught, or touched, while canRestart is set. A catch is counted
	 * only on the first such frame, so holding the ball adds one catch, not one per frame.
	 */
	int caughtTicks, touchedTicks;
	/**
	 * caught is set by the left-hand test and touched by the right-hand test. Each test clears the
	 * other flag when it hits, and released marks a ball moving on after a hit.
	 */
	public boolean caught = false;
	public boolean touched = false;
	public boolean released = false;
	
	/**
	 * Images load only while null, so later instances reuse them. Loading stops at the first
	 * failing resource: the catch only prints, later frames stay null, and the next construction
	 * retries from the null ones.
	 */
	BallSprite(BarBlu_N240_320 owner, int firstTick, int startStep, int layout)
	{
		game = owner;
		step = startStep;
		this.layout = layout;
		try
		{
			if(ballImage1 == null) { ballImage1 = Image.createImage("/b1new.png"); }
			if(ballImage2 == null) { ballImage2 = Image.createImage("/b2new.png"); }
			if(ballImage3 == null) { ballImage3 = Image.createImage("/b3new.png"); }
			if(ballImage4 == null) { ballImage4 = Image.createImage("/b4new.png"); }
			if(ballImage5 == null) { ballImage5 = Image.createImage("/b5new.png"); }
			if(ballImage6 == null) { ballImage6 = Image.createImage("/b6new.png"); }
			if(ballImage7 == null) { ballImage7 = Image.createImage("/b7new.png"); }
			if(ballImage8 == null) { ballImage8 = Image.createImage("/b8new.png"); }
		}
		catch(Exception ballerror)
		{
			System.out.println("Ball Images Not Loaded");
		}		
	}	
	
	public final void draw(Graphics g)
	{	
		// The three layout blocks are identical apart from the table they read. Steps 0 or less, 1
		// to 2, and 3 to 5 draw the ball 135, 90 and 45 pixels below position 1, so it appears to
		// rise into view. The first two of those bands draw only while throwing, caught and not
		// touched.
		if(layout == 1)        //test place positions
		{
			if(step <= 0)
			{
				if(game.jugglingCanvas.throwing && !touched && caught)
				{ 
					g.drawImage(ballImage6,positionsA[1][0]+offsetX,positionsA[1][1]+135,Graphics.TOP|Graphics.LEFT); 
				}
			}
			else if(step < 3)
			{
				if (game.jugglingCanvas.throwing && !touched && caught)
				{ 
					g.drawImage(ballImage6,positionsA[1][0]+offsetX,positionsA[1][1]+90,Graphics.TOP|Graphics.LEFT);
				}
			}
			else if(step < 6)
			{
				if(!touched && !released) // when free, check alt. ball b6 in right hand
				{
					g.drawImage(ballImage6,positionsA[1][0]+offsetX,positionsA[1][1]+45,Graphics.TOP|Graphics.LEFT);
				}
				else							// after press ball is in right hand
				{
					g.drawImage(ballImage7,positionsA[0][0]+offsetX,positionsA[0][1],Graphics.TOP|Graphics.LEFT);
				}
				// The hit position is position 0 even when the ball is drawn 45 pixels lower at
				// position 1.
				ballX = positionsA[0][0]+offsetX;
				ballY = positionsA[0][1];					
			}
			else if(step < 9)           // pos1 - inerting from right hand
			{
				g.drawImage(ballImage6,positionsA[1][0]+offsetX,positionsA[1][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsA[1][0]+offsetX;
				ballY = positionsA[1][1];					
			}
			else if(step < 12)  // pos2
			{
				g.drawImage(ballImage5,positionsA[2][0]+offsetX,positionsA[2][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsA[2][0]+offsetX;
				ballY = positionsA[2][1];					
			}
			else if(step < 15) // pos3
			{
				g.drawImage(ballImage4,positionsA[3][0]+offsetX,positionsA[3][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsA[3][0]+offsetX;
				ballY = positionsA[3][1];					
			}
			else if (step < 18) // pos4
			{
				g.drawImage(ballImage3,positionsA[4][0]+offsetX,positionsA[4][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsA[4][0]+offsetX;
				ballY = positionsA[4][1];					
			}
			else if(step < 21) //pos5				
			{
				g.drawImage(ballImage2,positionsA[5][0]+offsetX,positionsA[5][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsA[5][0]+offsetX;
				ballY = positionsA[5][1];					
			}
			else if(step < 24) //pos6
			{
				g.drawImage(ballImage1,positionsA[6][0]+offsetX,positionsA[6][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsA[6][0]+offsetX;
				ballY = positionsA[6][1];					
			}
			else if(step < 27) //pos7
			{
				g.drawImage(ballImage8,positionsA[7][0]+offsetX,positionsA[7][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsA[7][0]+offsetX;
				ballY = positionsA[7][1];					
			}
			else if(step < 30) //pos8
			{
				g.drawImage(ballImage7,positionsA[8][0]+offsetX,positionsA[8][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsA[8][0]+offsetX;
				ballY = positionsA[8][1];					 
			}			
			else if(step < 33) //pos9
			{
				g.drawImage(ballImage6,positionsA[9][0]+offsetX,positionsA[9][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsA[9][0]+offsetX;
				ballY = positionsA[9][1];					
			}
			else if(step < 36) //pos10
			{
				g.drawImage(ballImage5,positionsA[10][0]+offsetX,positionsA[10][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsA[10][0]+offsetX;
				ballY = positionsA[10][1];					 
			}
			else if(step < 39) //pos11
			{
				g.drawImage(ballImage4,positionsA[11][0]+offsetX,positionsA[11][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsA[11][0]+offsetX;
				ballY = positionsA[11][1];					 
			}
			else if(step < 42) //pos12
			{
				if(caught)								// falls into left hand
				{ 
					g.drawImage(ballImage3,positionsA[12][0]+offsetX,positionsA[12][1],Graphics.TOP|Graphics.LEFT); 
				}
				else									// dropping on stage
				{
					g.drawImage(ballImage4,positionsA[11][0]+offsetX,positionsA[11][1]+30,Graphics.TOP|Graphics.LEFT);
				}
				// Position 12 is recorded even on a miss, so in this band the hit position and the
				// drawn ball differ.
				ballX = positionsA[12][0]+offsetX;
				ballY = positionsA[12][1];					
			}
			else if(step < 45)  // pos13 - falls lower
			{
				// A caught ball is not drawn from step 42 to 47.
				if(!caught)
				{
					g.drawImage(ballImage4,positionsA[11][0]+offsetX,positionsA[11][1]+60,Graphics.TOP|Graphics.LEFT);
				}
			}
			else if(step < 48)   // pos14 - invisible below screen
			{
				if(!caught)
				{
					g.drawImage(ballImage4,positionsA[11][0]+offsetX,positionsA[11][1]+90,Graphics.TOP|Graphics.LEFT);
				}
			}	
		}		
		else if(layout == 2)
		{
			if(step <= 0)
			{
				if(game.jugglingCanvas.throwing && !touched && caught)
				{ 
					g.drawImage(ballImage6,positionsB[1][0]+offsetX,positionsB[1][1]+135,Graphics.TOP|Graphics.LEFT); 
				}
			}
			else if(step < 3)
			{
				if (game.jugglingCanvas.throwing && !touched && caught)
				{ 
					g.drawImage(ballImage6,positionsB[1][0]+offsetX,positionsB[1][1]+90,Graphics.TOP|Graphics.LEFT);
				}
			}
			else if(step < 6)
			{
				if(!touched && !released) // when free, check alt. ball b6 in right hand
				{
					g.drawImage(ballImage6,positionsB[1][0]+offsetX,positionsB[1][1]+45,Graphics.TOP|Graphics.LEFT);
				}
				else							// after press ball is in right hand
				{
					g.drawImage(ballImage7,positionsB[0][0]+offsetX,positionsB[0][1],Graphics.TOP|Graphics.LEFT);
				}
				ballX = positionsB[0][0]+offsetX;
				ballY = positionsB[0][1];					
			}
			else if(step < 9)           // pos1 - inerting from right hand
			{
				g.drawImage(ballImage6,positionsB[1][0]+offsetX,positionsB[1][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsB[1][0]+offsetX;
				ballY = positionsB[1][1];					
			}
			else if(step < 12)  // pos2
			{
				g.drawImage(ballImage5,positionsB[2][0]+offsetX,positionsB[2][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsB[2][0]+offsetX;
				ballY = positionsB[2][1];					
			}
			else if(step < 15) // pos3
			{
				g.drawImage(ballImage4,positionsB[3][0]+offsetX,positionsB[3][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsB[3][0]+offsetX;
				ballY = positionsB[3][1];					
			}
			else if (step < 18) // pos4
			{
				g.drawImage(ballImage3,positionsB[4][0]+offsetX,positionsB[4][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsB[4][0]+offsetX;
				ballY = positionsB[4][1];					
			}
			else if(step < 21) //pos5				
			{
				g.drawImage(ballImage2,positionsB[5][0]+offsetX,positionsB[5][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsB[5][0]+offsetX;
				ballY = positionsB[5][1];					
			}
			else if(step < 24) //pos6
			{
				g.drawImage(ballImage1,positionsB[6][0]+offsetX,positionsB[6][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsB[6][0]+offsetX;
				ballY = positionsB[6][1];					
			}
			else if(step < 27) //pos7
			{
				g.drawImage(ballImage8,positionsB[7][0]+offsetX,positionsB[7][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsB[7][0]+offsetX;
				ballY = positionsB[7][1];					
			}
			else if(step < 30) //pos8
			{
				g.drawImage(ballImage7,positionsB[8][0]+offsetX,positionsB[8][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsB[8][0]+offsetX;
				ballY = positionsB[8][1];					 
			}			
			else if(step < 33) //pos9
			{
				g.drawImage(ballImage6,positionsB[9][0]+offsetX,positionsB[9][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsB[9][0]+offsetX;
				ballY = positionsB[9][1];					
			}
			else if(step < 36) //pos10
			{
				g.drawImage(ballImage5,positionsB[10][0]+offsetX,positionsB[10][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsB[10][0]+offsetX;
				ballY = positionsB[10][1];					 
			}
			else if(step < 39) //pos11
			{
				g.drawImage(ballImage4,positionsB[11][0]+offsetX,positionsB[11][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsB[11][0]+offsetX;
				ballY = positionsB[11][1];					 
			}
			else if(step < 42) //pos12
			{
				if(caught)								// falls into left hand
				{ 
					g.drawImage(ballImage3,positionsB[12][0]+offsetX,positionsB[12][1],Graphics.TOP|Graphics.LEFT); 
				}
				else									// dropping on stage
				{
					g.drawImage(ballImage4,positionsB[11][0]+offsetX,positionsB[11][1]+30,Graphics.TOP|Graphics.LEFT);
				}
				ballX = positionsB[12][0]+offsetX;
				ballY = positionsB[12][1];					
			}
			else if(step < 45)  // pos13 - falls lower
			{
				if(!caught)
				{
					g.drawImage(ballImage4,positionsB[11][0]+offsetX,positionsB[11][1]+60,Graphics.TOP|Graphics.LEFT);
				}
			}
			else if(step < 48)   // pos14 - invisible below screen
			{
				if(!caught)
				{
					g.drawImage(ballImage4,positionsB[11][0]+offsetX,positionsB[11][1]+90,Graphics.TOP|Graphics.LEFT);
				}
			}	
		}	
		else if(layout == 3)
		{
			if(step <= 0)
			{
				if(game.jugglingCanvas.throwing && !touched && caught)
				{ 
					g.drawImage(ballImage6,positionsC[1][0]+offsetX,positionsC[1][1]+135,Graphics.TOP|Graphics.LEFT); 
				}
			}
			else if(step < 3)
			{
				if (game.jugglingCanvas.throwing && !touched && caught)
				{ 
					g.drawImage(ballImage6,positionsC[1][0]+offsetX,positionsC[1][1]+90,Graphics.TOP|Graphics.LEFT);
				}
			}
			else if(step < 6)
			{
				if(!touched && !released) // when free, check alt. ball b6 in right hand
				{
					g.drawImage(ballImage6,positionsC[1][0]+offsetX,positionsC[1][1]+45,Graphics.TOP|Graphics.LEFT);
				}
				else							// after press ball is in right hand
				{
					g.drawImage(ballImage7,positionsC[0][0]+offsetX,positionsC[0][1],Graphics.TOP|Graphics.LEFT);
				}
				ballX = positionsC[0][0]+offsetX;
				ballY = positionsC[0][1];					
			}
			else if(step < 9)           // pos1 - inerting from right hand
			{
				g.drawImage(ballImage6,positionsC[1][0]+offsetX,positionsC[1][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsC[1][0]+offsetX;
				ballY = positionsC[1][1];					
			}
			else if(step < 12)  // pos2
			{
				g.drawImage(ballImage5,positionsC[2][0]+offsetX,positionsC[2][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsC[2][0]+offsetX;
				ballY = positionsC[2][1];					
			}
			else if(step < 15) // pos3
			{
				g.drawImage(ballImage4,positionsC[3][0]+offsetX,positionsC[3][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsC[3][0]+offsetX;
				ballY = positionsC[3][1];					
			}
			else if (step < 18) // pos4
			{
				g.drawImage(ballImage3,positionsC[4][0]+offsetX,positionsC[4][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsC[4][0]+offsetX;
				ballY = positionsC[4][1];					
			}
			else if(step < 21) //pos5				
			{
				g.drawImage(ballImage2,positionsC[5][0]+offsetX,positionsC[5][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsC[5][0]+offsetX;
				ballY = positionsC[5][1];					
			}
			else if(step < 24) //pos6
			{
				g.drawImage(ballImage1,positionsC[6][0]+offsetX,positionsC[6][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsC[6][0]+offsetX;
				ballY = positionsC[6][1];					
			}
			else if(step < 27) //pos7
			{
				g.drawImage(ballImage8,positionsC[7][0]+offsetX,positionsC[7][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsC[7][0]+offsetX;
				ballY = positionsC[7][1];					
			}
			else if(step < 30) //pos8
			{
				g.drawImage(ballImage7,positionsC[8][0]+offsetX,positionsC[8][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsC[8][0]+offsetX;
				ballY = positionsC[8][1];					 
			}			
			else if(step < 33) //pos9
			{
				g.drawImage(ballImage6,positionsC[9][0]+offsetX,positionsC[9][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsC[9][0]+offsetX;
				ballY = positionsC[9][1];					
			}
			else if(step < 36) //pos10
			{
				g.drawImage(ballImage5,positionsC[10][0]+offsetX,positionsC[10][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsC[10][0]+offsetX;
				ballY = positionsC[10][1];					 
			}
			else if(step < 39) //pos11
			{
				g.drawImage(ballImage4,positionsC[11][0]+offsetX,positionsC[11][1],Graphics.TOP|Graphics.LEFT);
				ballX = positionsC[11][0]+offsetX;
				ballY = positionsC[11][1];					 
			}
			else if(step < 42) //pos12
			{
				if(caught)								// falls into left hand
				{ 
					g.drawImage(ballImage3,positionsC[12][0]+offsetX,positionsC[12][1],Graphics.TOP|Graphics.LEFT); 
				}
				else									// dropping on stage
				{
					g.drawImage(ballImage4,positionsC[11][0]+offsetX,positionsC[11][1]+30,Graphics.TOP|Graphics.LEFT);
				}
				ballX = positionsC[12][0]+offsetX;
				ballY = positionsC[12][1];					
			}
			else if(step < 45)  // pos13 - falls lower
			{
				if(!caught)
				{
					g.drawImage(ballImage4,positionsC[11][0]+offsetX,positionsC[11][1]+60,Graphics.TOP|Graphics.LEFT);
				}
			}
			else if(step < 48)   // pos14 - invisible below screen
			{
				if(!caught)
				{
					g.drawImage(ballImage4,positionsC[11][0]+offsetX,positionsC[11][1]+90,Graphics.TOP|Graphics.LEFT);
				}
			}	
		}	
			
		// The hit tests run after drawing because they read the ballX/ballY just set for this
		// step. The left test at step 36 uses position 11, and the right test at step 6 uses
		// position 1.
		if(timer > 20 && !game.jugglingCanvas.showingPopup)
		{
			if(step == 36 && !caught)   // left hand test point
			{
				// Example: layout 1, offsetX 0, step 36 gives ballX -1 and ballY 110, so the ball
				// box spans x 9 to 54 and y 120 to 165. A hand at leftHandX 20 has its corner
				// (20,155) strictly inside, so it hits.
				caught = hitTest(g,ballX+10,ballY+10,45,45,game.jugglingCanvas.leftHandX,155,20,15);
				if(caught)
				{
					// A catch after a right-hand touch sets released, so the caught-and-released
					// branch carries the ball on to step 47.
					if(touched) { released = true; }
					touched = false;                                                                
				}
			}
			if(step == 6 && !touched)                  // right hand test point
			{				
				touched = hitTest(g,ballX+5,ballY+7,50,45,game.jugglingCanvas.rightHandX,155,20,15);
				// After a touch, the touched-and-released branch runs step down to 0, where it
				// bounces to 1 and starts climbing.
				if(touched) { caught = false; released = true; }
			}
		}		                             										                 
		// Only the first matching branch runs each frame, so their order matters. A touched but
		// uncaught ball at step 47 takes the popup branch, and step stays there. An untouched
		// caught ball at step 0 while throwing also takes the popup branch, and without throwing
		// it keeps decrementing below zero.
		if(released && !caught && !touched && step < 47)    // free fall
		{
			step++;
			timer++;
		} 
		else if(step == 47 && !caught && game.jugglingCanvas.throwing)   // missed ball, visible
		{
			game.jugglingCanvas.showingPopup = true;                     // means popup appears when ball hits ground
		}
		else if(step == 0 && !touched && game.jugglingCanvas.throwing)   // missed ball, visible high
		{
			game.jugglingCanvas.showingPopup = true;
		}
		else if(caught && released)
		{
			step++;
			timer++;    
			// Stepping back from 48 holds the ball at 47 and clears released, so the next frame
			// takes the in-hand branch and step starts counting down.
			if(step == 48)  { step--; released = false; }
		}
		else if(touched && released)
		{
			step--;
			// The bounce clears released, which hands over to the climbing branch. Resetting timer
			// keeps the hit tests off until it passes 20 again.
			if(step == 0) { step++; released = false; timer = 0; }
		}
		else if(!released && caught)      // ball stays in hand
		{
			step--;
		}
		else if(!released && touched)
		{
			step++;
			// Timer is 7 at step 7 and then rises one per step, so it exceeds 20 from step 22.
			// That leaves the left-hand test at step 36 enabled.
			if(step == 7) { timer = 7; } else { timer++; }
		}
		
		if(caught && game.jugglingCanvas.canRestart)
		{
			caughtTicks++;
			// Only the first held frame counts, and only once throwTimer exceeds 29.
			if(caughtTicks == 1 && game.jugglingCanvas.throwTimer > 29)
			{
				game.jugglingCanvas.catches++;
			}
		}
		else if(!caught) { caughtTicks = 0; }
		
		if(touched && game.jugglingCanvas.canRestart)
		{
			touchedTicks++;
			if(touchedTicks == 1 && game.jugglingCanvas.throwTimer > 29)
			{
				game.jugglingCanvas.catches++;
			}
		}
		else if(!touched) { touchedTicks = 0; }				
	}
		
	/**
	 * Reports a hit when any of five points of the second box lies strictly inside the first: its
	 * four corners or its centre. Points on an edge do not count. The centre uses integer halves,
	 * so a 20x15 hand tests (x2+10, y2+7).
	 */
	public final boolean hitTest(Graphics g, int x1,int y1,int w1,int h1,int x2,int y2,int w2,int h2)   // collision rectangle
	{
		boolean hit = false;
		
	    if(x2 > x1 && x2 < (x1 + w1) && y2 > y1 && y2 < (y1 + h1))   // top left
	    hit = true;	
        else if((x2+w2) > x1 && (x2+w2) < (x1+w1) && y2 > y1 && y2 < (y1 + h1))   // top right
        hit = true;	
        else if((x2+w2) > x1 && (x2+w2) < (x1+w1) && (y2+h2) > y1 && (y2+h2) < (y1+h1))		// bottom right
        hit = true;
        else if(x2 > x1 && x2 < (x1+w1) && (y2+h2) > y1 && (y2+h2) < (y1+h1))   // bottom left
        hit = true;	
        else if((x2+w2/2) > x1 && (x2+w2/2) < (x1+w1) && (y2+h2/2) > y1 && (y2+h2/2) < (y1+h1))   // center 
        hit = true;	
        		
		return hit;
	}	
}
