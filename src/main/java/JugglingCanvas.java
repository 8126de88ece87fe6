/*
 * Runs a juggling mini-game on a canvas where each call to paint both advances the game and draws
 * it. While started is false, paint scrolls the intro lines over the menu artwork. After that,
 * each frame it moves the hands by moveDirection, releases the second and third bottles on fixed
 * throwTimer ticks, and draws the popup and a HUD with score and lives. keyPressed and keyReleased
 * only set flags (started, throwing, moveDirection, paused) that the next paint reads. loseLife
 * and resetGame return the hands, timers and all three BallSprite objects to their start values.
 * loseLife also switches to the menu canvas when no lives remain, and showResults compares the
 * final score with the stored top scores.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** - The Juggling Canvas belongs to the activities represented by BarBlu on the Menus
 *  - Throwing and Catching Logic
 *  - Drawing all Bottles and Hands on the screen to give Juggling feeling
 *  - Initial Scrolling Text
 *  - Once the Throwing Logic fails the game is Over
 */
public final class JugglingCanvas extends Canvas{
    
    /**DECLARATIONS*/
    BarBlu_N240_320 game;
    /**
     * Fixed to 176 by the constructor whatever the real canvas size; the intro text is placed at
     * width/2+32, which is x 120.
     */
    int width;
    int height;
    /**
     * Fixed to 204 by the constructor. The popup and HUD y positions are derived from it in the
     * play area's translated coordinates; for example, the lives row is at 204-15+8 = 197.
     */
    int screenHeight;
    
    /**
     * Final score. It is copied from displayedScore only when the last life is lost, and it is the
     * value showResults checks against the stored table.
     */
    int score=0;
    
    int level=0;
    
    int phase = 0;
    
    /**
     * Counts up by one on each intro frame, starting from -200. The intro branch runs only while
     * it is negative, so the intro lasts at most 200 frames unless this is set to 0 sooner.
     */
    int introOffset = -200;
    
    /**
     * Drops by 2 on each intro frame, shifting every intro line upward; resetGame returns it to 0.
     */
    int scrollOffset;
    
    int gameChosen;
    
    /**
     * Frames the dropped-bottle popup has been shown. Values 0 to 79 draw it; 80 calls loseLife,
     * which sets this back to 0.
     */
    int popupFrame = 0;
    /**
     * Subtracted from the popup's y and raised by 5 per popup frame until it equals 0. Both start
     * values (-80 and -200) are multiples of 5, so it lands exactly on 0; from -200 that takes 40
     * frames.
     */
    int popupY = -80;
    
    /**
     * Toggled by the pause keys. While it is set, paint only draws the Paused label, so no timer,
     * hand or bottle advances.
     */
    boolean paused = false;
    /**
     * False during the intro. Set by the first fire-key press or by the first play frame; only
     * resetGame clears it again.
     */
    boolean started = false;
    
    /**
     * Static, so every instance shares it. paint draws the game only when it matches "juggling",
     * and the throw and move keys act only then.
     */
    static String mode;
    
    /**
     * The seven leading empty entries push the visible text down; lines are drawn 18 px apart.
     */
    public String[] introLines = new String[]
    {
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "The Bar Blu bartenders",
        "are as adept as the",
        "world's best jugglers",
        "when it comes to",
        "mixing cocktails.",
        "Can you match them,",
        "try for yourself.",
        "Juggle the bottles",
        "without dropping them."
    };
    
    /**
     * The three bottles: ballA flies from the first throw, ballB is released at throwTimer 31 and
     * ballC at 61.
     */
    BallSprite ballA;
    BallSprite ballB;
    BallSprite ballC;
    
    /**
     * Hand x positions in translated coordinates, starting 65 px apart. Both move 5 px per frame;
     * the separate clamps (-32..103 and 33..173) are hit at the same time. For example, 70 px of
     * leftward travel brings them to -32 and 33.
     */
    int leftHandX = 38;
    int rightHandX = 103;
    
    /**
     * Set by keyPressed only once throwTimer is above 0, and cleared by keyReleased.
     */
    int moveDirection; // 0 no movement; 1 moves left; 2 moves right
    /**
     * Frames since the current throw began. paint raises it before checking, so the first throwing
     * frame reads 1. It is reset to 0 by loseLife, resetGame and the game-over branch.
     */
    int throwTimer;
    
    int animTick;
    
    /**
     * paint copies this into displayedScore after drawing the HUD, so the number shown is one
     * frame behind.
     */
    int catches=0;
    int displayedScore=0;
    
    /**
     * The game-over branch in paint stops the throw only when this is not 1.
     */
    int stage = 1;
    
    /**
     * Counts down from 3. The HUD draws a full icon for each remaining life and an empty one for
     * each lost life.
     */
    int livesLeft = 3;
    
    /**
     * Follows the hands at 5 px per frame but is clamped to -25..40. It is copied into ballB and
     * ballC as offsetX when they are released.
     */
    int armOffset = 0;
    
    /**
     * Rows of {x, y}; paint uses only row 1, drawing the thrower's arm frame at x 108+armOffset, y
     * 166.
     */
    int[][] armPositions = new int[][]{ 
        {108, 170},
        {108, 166},
        {108, 176}
    };
    
    /**
     * Same layout as armPositions for the catching side; row 1 places the flipped arm at x
     * 19+armOffset.
     */
    int[][] armStartPositions = new int[][]{ 
        {19, 170},
        {19, 166},
        {19, 176}
    };
    
    /**
     * Set by the fire key and cleared by loseLife, resetGame and the game-over branch. While it is
     * false, only ballA is drawn.
     */
    public boolean throwing = false;
    /**
     * While true, paint skips the whole play area. The fire key clears it.
     */
    public boolean gameOverFlag = false;
    /**
     * While true, paint freezes the hands and bottles and runs the popup countdown. loseLife
     * clears it, and so does the fire key when popupFrame is 0.
     */
    public boolean showingPopup = false;
    public boolean canRestart = true;
    
    Image handImage;
    Image handImageAlt;
    Image backgroundImage;
    Image flipHandImage;
    Image flipHandImageAlt;
    Image handImageFrame;
    Image handImageFrameAlt;
    Image flipHandFrame;
    Image flipHandFrameAlt;
    Image juggleBackground;
    Image hudImage;
    Image lifeIcon;
    Image lostLifeIcon;
    Image popupImage;
    
    /**METHOD - called when the canvas is hidden
     */
    public final void hideNotify(){}
    
    /**METHOD - to load all the related images for the Juggling area
     */
    public final void showNotify(){
        // Each image loads only while its field is null, so repeated calls reuse earlier loads.
        // The loads share one try block, so the first failure leaves every later field null and
        // the exception is discarded.
        try
            {
                if(backgroundImage == null) backgroundImage = Image.createImage("/unit123.png");
                if(hudImage == null) hudImage = Image.createImage("/bar1.png");
                if(lifeIcon == null) lifeIcon = Image.createImage("/live2.png");
                if(lostLifeIcon == null) lostLifeIcon = Image.createImage("/live.png");
                if(popupImage == null) popupImage = Image.createImage("/popup1.png");
                
                if(handImage == null) handImage = Image.createImage("/hand2new.png");
                if(handImageFrame == null) handImageFrame = Image.createImage("/hand2new_f.png");
                
                // flip images
                if(handImageAlt == null) handImageAlt = handImage;
                if(handImageFrameAlt == null) handImageFrameAlt = handImageFrame;
                
                if(flipHandImageAlt == null) flipHandImageAlt = Image.createImage("/hand3flip.png");
                if(flipHandFrameAlt == null) flipHandFrameAlt = Image.createImage("/hand3flip_f.png");
                
                // flipHandImage and flipHandFrame end up as the same objects as their Alt fields.
                if(flipHandImage == null) flipHandImage = flipHandImageAlt;
                if(flipHandFrame == null) flipHandFrame = flipHandFrameAlt;
            }
            catch (Exception e)
            {
            }
    }
    
     /**METHOD - instance of JugglingCanvas class
     *
     *PARAMETERS
     *  midlet - the midlet
     */
    JugglingCanvas(BarBlu_N240_320 midlet){
        game = midlet;
        
        width = 176;
        
        screenHeight = 204;
        
        height = screenHeight;
        
        try {
            // load the ball images
            if(BallSprite.ballImage1 == null ) BallSprite.ballImage1 = Image.createImage("/b1new.png");
            if(BallSprite.ballImage2 == null ) BallSprite.ballImage2 = Image.createImage("/b2new.png");
            if(BallSprite.ballImage3 == null ) BallSprite.ballImage3 = Image.createImage("/b3new.png");
            if(BallSprite.ballImage4 == null ) BallSprite.ballImage4 = Image.createImage("/b4new.png");
            if(BallSprite.ballImage5 == null ) BallSprite.ballImage5 = Image.createImage("/b5new.png");
            if(BallSprite.ballImage6 == null ) BallSprite.ballImage6 = Image.createImage("/b6new.png");
            if(BallSprite.ballImage7 == null ) BallSprite.ballImage7 = Image.createImage("/b7new.png");
            if(BallSprite.ballImage8 == null ) BallSprite.ballImage8 = Image.createImage("/b8new.png");

            // initialize balls
            if(ballA == null) ballA = new BallSprite(game, 0,0,2);
            if(ballB == null) ballB = new BallSprite(game, 0,0,3);
            if(ballC == null) ballC = new BallSprite(game, 0,0,1);
            
        } catch(Exception e) {
            System.out.println("Juggling Images not Found " + e);
        }
    }
    
    
    /**
     * Method which actually draws everything
     * 
     * @param g
     */
    public final void paint( Graphics g ) {
        // check if the game is paused
        if(!paused) {
            // switch for the different modes
            if(mode == "juggling") {
                // clear the screen
                g.setColor(0, 0, 0); 
                // Clears only the logical 176x204 area, not the whole display.
                g.fillRect(0, 0, width, height);
                
                // scroll all the text from the bottom upwards
                introOffset++;
                // Runs the intro while introOffset is still negative and the player has not
                // skipped it.
                if(introOffset < 0 && !started) {
                    
                    try {
                        // Loads the menu background into the menu canvas's own field when it is
                        // still null, so both screens then use the same image.
                        if(game.menuCanvas.backgroundImage == null) {
                            game.menuCanvas.backgroundImage = Image.createImage("/bgnew.png");
                        }
                    } catch(Exception e ) { }
                    
                    g.drawImage(game.menuCanvas.backgroundImage, 0, 0, Graphics.TOP|Graphics.LEFT);
                    g.drawImage(game.menuCanvas.titleImage, 32, 0, Graphics.TOP|Graphics.LEFT);
                    g.drawImage(game.menuCanvas.pillarLeftImage, -10, 0, Graphics.TOP|Graphics.LEFT);
                    g.drawImage(game.menuCanvas.pillarRightImage, 228, 0, Graphics.TOP|Graphics.LEFT);
                    
                    scrollOffset -= 2;
                    
                    for(int i=0; i<introLines.length; i++) {
                        BitmapFont.drawText(g, introLines[i], (width/2)+32, -20 + (i*18) + 10 + scrollOffset, Graphics.TOP | Graphics.LEFT, 0, BitmapFont.fontImage);
                    }
                    
                    g.setClip(0, 0, width, height);
                    
                    
                    // set a condition to not go off top of screen
                    if(scrollOffset+(introLines.length*15) < -60) {
                        introOffset = 0;
                    }
                } else {
                    started = true;
                    // if game not over
                    if(!gameOverFlag) {
                        
                        animTick++;

                        try {
                            if( juggleBackground == null ) {
                                juggleBackground = Image.createImage("/jugglebg.png");
                            } 
                        } catch(Exception e ) {
                        }
                        
                        g.drawImage(juggleBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
                        
                        // All play drawing from here is offset by (32, 75); the HUD later uses x
                        // -32 to reach the left screen edge.
                        g.translate(32, 75);

                        // draw hand in normal position
                        if(!showingPopup) {
                            
                            // if the balls are encroaching over the hand
                            if((ballA.caught && ballA.step >= 42) || (ballB.caught && ballB.step >= 42) || (ballC.caught && ballC.step >= 42)) {
                                g.drawImage(flipHandImageAlt, armStartPositions[1][0] + armOffset, armStartPositions[1][1], Graphics.TOP | Graphics.LEFT);
                            } else if((!ballA.caught || ballA.step <= 42) && (!ballB.caught || ballB.step <= 42) && (!ballC.caught || ballC.step <= 42)) {
                                g.drawImage(handImageFrameAlt, leftHandX, 160, Graphics.TOP | Graphics.LEFT);
                            }

                            // Shows the open throwing hand only while a throw is running, every
                            // touched bottle is at step 3 or more, and throwTimer is not 30 or 60.
                            // Those are the frames on which it becomes 31 or 61 and a bottle is
                            // released, so the arm frame shows at each release.
                            if(throwing && (!ballA.touched || ballA.step >= 3) && (!ballB.touched || ballB.step >= 3) && (!ballC.touched || ballC.step >= 3) && throwTimer != 30 && throwTimer != 60) {
                                if(throwing && (!ballA.touched || ballA.step >= 3) && (!ballB.touched || ballB.step >= 3) && (!ballC.touched || ballC.step >= 3)) {
                                    g.drawImage(handImage, rightHandX, 160, Graphics.TOP | Graphics.LEFT);
                                }
                            } else {
                                g.drawImage(flipHandFrame, armPositions[1][0] + armOffset, armPositions[1][1], Graphics.TOP | Graphics.LEFT);
                            }     

                            // move the hands in the chosen direction
                            if(moveDirection == 1) {
                                leftHandX -= 5;
                                rightHandX -= 5;
                            }
                            if(moveDirection == 2) {
                                leftHandX += 5;
                                rightHandX += 5;
                            }

                            if(moveDirection == 1) {
                                armOffset -= 5;
                            } else if(moveDirection == 2) {
                                armOffset += 5;
                            }

                            // limit hand travel
                            if(leftHandX <= -32) {
                                leftHandX = -32;
                            }
                            if(leftHandX >= 103) {
                                leftHandX = 103;
                            }
                            if(rightHandX <= 33) {
                                rightHandX = 33;
                            }
                            if(rightHandX >= 173) {
                                rightHandX = 173;
                            }    

                            // armOffset has a narrower range than the hands. Five left steps pin
                            // it at -25 while the hands can travel up to 14 steps.
                            if(armOffset <= -25) {
                                armOffset = -25;
                            }
                            if(armOffset >= 40) {
                                armOffset = 40;
                            }

                            // draw balls if a throw is in place
                            if(throwing) {
                                throwTimer++;

                                // start ball 1
                                ballA.draw(g);

                                if(throwTimer > 30) {
                                    // Checking for exactly 31 releases ballB and captures
                                    // armOffset only once, so the bottle starts where the arm was
                                    // at that frame.
                                    if(throwTimer == 31) {
                                        ballB.released = true;
                                        ballB.offsetX = this.armOffset;
                                    }
                                    ballB.draw(g);
                                }

                                if(throwTimer > 60) {
                                    if(throwTimer == 61) {
                                        ballC.released = true;
                                        ballC.offsetX = this.armOffset;
                                    }
                                    ballC.draw(g);
                                }
                            } else if(!throwing) {
                                ballA.draw(g);
                            }
                        } else if (showingPopup) {

                            // show hands
                            g.drawImage(handImageFrameAlt, leftHandX, 160, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(handImage, rightHandX, 160, Graphics.TOP | Graphics.LEFT);

                            //show balls in place
                            ballA.draw(g);
                            ballB.draw(g);
                            ballC.draw(g);

                            // draw popup box
                            if(popupFrame >= 0 && popupFrame < 80) {
                                
                                // pop in the popup
                                if(popupY != 0) {
                                    popupY += 5;
                                }
                                
                                // The popup's top is 204/2-48-popupY = 54-popupY. From popupY -200
                                // it starts at y 254 and rises 5 px per frame to rest at 54.
                                g.drawImage(popupImage, 88, screenHeight/2-48-popupY, Graphics.HCENTER | Graphics.TOP);

                                // draw the popup text
                                BarBlu_N240_320.gameData.drawText(g, "Who is going", 88, screenHeight/2-25-popupY, Graphics.TOP | Graphics.LEFT, false);
                                BarBlu_N240_320.gameData.drawText(g, "to clean all", 88, screenHeight/2-13-popupY, Graphics.TOP | Graphics.LEFT, false);
                                BarBlu_N240_320.gameData.drawText(g, "the shattered", 88, screenHeight/2-1-popupY, Graphics.TOP | Graphics.LEFT, false);
                                BarBlu_N240_320.gameData.drawText(g, "glass?", 88, screenHeight/2+11-popupY, Graphics.TOP | Graphics.LEFT, false);
                                // After 80 popup frames the next paint reaches the popupFrame ==
                                // 80 branch.
                                popupFrame++;

                            }
                            else if(popupFrame == 80) 
                            {
                                // remove a life    
                                loseLife();
                            }
                        }
                    } else if(gameOverFlag && stage != 1) {
                        // Reached only while gameOverFlag is set and stage is not 1; it stops the
                        // throw without drawing the play area.
                        throwTimer = 0;
                        throwing = false;
                    }

                    // reset clip area
                    g.setClip(-32, -75, 240, 320);

                    // draw HUD
                    g.drawImage(backgroundImage, -32, screenHeight-20+5, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(hudImage, -32, screenHeight-20+5, Graphics.TOP | Graphics.LEFT);

                    g.setColor(255,255,255);

                    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

                    // Shows displayedScore, which still holds last frame's value.
                    BarBlu_N240_320.gameData.drawText(g, ""+displayedScore, 73, screenHeight-13+8, Graphics.TOP | Graphics.LEFT, false);

                    g.setClip(0, -80, 240, 320);
                    
                    // draw the lives correctly
                    for(int i = 0; i < livesLeft; i++) {
                        // Full life icons sit at x 127, 145 and 163 for slots 0 to 2.
                        g.drawImage(lifeIcon, 117+(18*i)+10, screenHeight-15+8, Graphics.TOP | Graphics.LEFT);
                    }
                    for(int i = 3; i > livesLeft; i--) {
                        // Fills empty icons from slot 2 down to slot livesLeft. For example, with
                        // livesLeft 1, slots 2 and 1 are empty and slot 0 is full.
                        g.drawImage(lostLifeIcon, 117+(18*(i-1))+10, screenHeight-15+8, Graphics.TOP | Graphics.LEFT);
                    }

                    g.setClip(0, -80, 240, 320);

                    // Updated after drawing, so a catch appears in the HUD one frame later.
                    displayedScore = catches;

                    g.setColor(0,0,0);
                }

                g.setColor(0, 0, 0); 
            }
        } else {
            // Draws over the previous frame without clearing, leaving the frozen game visible
            // around the label.
            g.drawImage(game.menuCanvas.buttonImage, 120, height/2-9, Graphics.HCENTER | Graphics.TOP);
            BitmapFont.drawText(g, "Paused", 120, height/2-5, Graphics.TOP | Graphics.LEFT, 0, BitmapFont.fontImage);
            g.setClip(0, 0, width, height);
        }
    }
    
    
    /**
     * Function to decrement lives and reset the ball positions
     */
    public final void loseLife() {
        // reset throw timers
        throwTimer = 0;
        
        // reset offsets
        armOffset = 0;
        
        // set default values
        leftHandX = 38;
        // Returns the hands and arm to their start positions. catches is untouched, so the score
        // carries into the next life.
        rightHandX = 103;
        throwing = false;
        
        // ball movement
        ballA.released = false;
        ballB.released = false;
        ballC.released = false;
        canRestart = true;
        
        // reset timers
        ballA.timer = 0;
        ballB.timer = 0;
        ballC.timer = 0;
        
        ballA.step = 0;
        ballB.step = 0;
        ballC.step = 0;
        
        ballA.touched = false;
        ballA.caught = false;
        ballB.touched = false;
        ballB.caught = false;
        ballC.touched = false;
        ballC.caught = false;
        
        ballA.ballX = 0;
        ballA.ballY = 0;
        ballB.ballX = 0;
        ballB.ballY = 0;
        ballC.ballX = 0;
        ballC.ballY = 0;

        // set popup logic
        popupFrame = 0;
        // -200 matches resetGame; it lets the next popup slide in from well below its resting
        // place.
        popupY = -200;
        showingPopup = false;

        // deduct life
        livesLeft--;

        // check for game over
        if(livesLeft == 0) {
            // Reached only when the decrement brings lives to exactly 0; the shown score becomes
            // the final score.
            score = displayedScore;

            try {
                // A failure to start the sound is printed and ignored, so the switch to the
                // game-over screen below still happens.
                game.menuCanvas.player.start();
            } catch(Exception e) {
                System.out.println("Exception in Playing Intro Sound " + e);
            }

            // bring the menu up on gameover screen
            game.menuCanvas.state = "game over";
            game.menuCanvas.selected = 0;
            // Only the menu canvas is shown after the last life; this canvas keeps its state until
            // resetGame.
            game.display.setCurrent(game.menuCanvas);
        }
    }
    
    /**
     * Function to reset the game
     */
    public final void resetGame() {
        // reset all variables
        livesLeft = 3;
        // Unlike loseLife, this also clears the score and restores all three lives.
        catches = 0;
        displayedScore = 0;
        score = 0;
        
        // Restoring both intro counters and clearing started below makes the next paint replay the
        // scrolling intro from the start.
        introOffset = -200;
        scrollOffset = 0;
        
        throwTimer = 0;
        
        // reset offsets
        armOffset = 0;
        
        // set default values
        leftHandX = 38;
        rightHandX = 103;
        started = false;
        throwing = false;
        
        // ball movement
        ballA.released = false;
        ballB.released = false;
        ballC.released = false;
        canRestart = true;
        
        // reset timers
        ballA.timer = 0;
        ballB.timer = 0;
        ballC.timer = 0;
        
        ballA.step = 0;
        ballB.step = 0;
        ballC.step = 0;
        
        ballA.touched = false;
        ballA.caught = false;
        ballB.touched = false;
        ballB.caught = false;
        ballC.touched = false;
        ballC.caught = false;
        
        ballA.ballX = 0;
        ballA.ballY = 0;
        ballB.ballX = 0;
        ballB.ballY = 0;
        ballC.ballX = 0;
        ballC.ballY = 0;
        
        // reset popup logic
        popupFrame = 0;
        popupY = -200;
        showingPopup = false;
    }
    
    /**METHOD - compares the final score with the stored top scores
     * and shows the matching screen
     */
    public final void showResults()
    {
        // Loads the stored names and scores first, because the comparison below reads those
        // arrays.
        phase = 1;
        ScoreStore.loadScores(ScoreStore.names, ScoreStore.scores);
        // Qualifies when the score beats at least one of the five stored entries; a tie with all
        // of them does not.
        if ((score > ScoreStore.scores[0]) || (score > ScoreStore.scores[1]) || (score > ScoreStore.scores[2]) || (score > ScoreStore.scores[3]) || (score > ScoreStore.scores[4]))
        {
            game.topScoreForm = new TopScoreForm(game);
            game.display.setCurrent(game.topScoreForm);
        }
        else
        {
            // go to no top score screen
            game.menuCanvas.state = "wannacompete";
            // Scores that do not qualify return to the menu canvas in the "wannacompete" state.
            game.display.setCurrent(game.menuCanvas);
        }
    }
    
     /**METHOD - handles the key inputs for throwing, moving, the submenu and pausing
     * 
     *PARAMETERS
     *  kc - the key code
     */
    
    public final void keyPressed( int kc ) {
        
        // check for key codes
        switch(kc){
            case -5:
            case KEY_NUM5:
                
                // Any press of these codes during the intro skips it; no throw starts on that
                // press.
                if(!started) {
                    started = true;
                    introOffset = 0;
                } else {
                
                    if(mode == "juggling") {   
                        // A throw starts once per life; later presses leave a running throw alone.
                        if(!throwing){
                            throwing = true;
                            ballA.released=throwing;
                        }
                        // A press while the popup is counting down does not dismiss it; only
                        // popupFrame 0 clears the flag.
                        if(popupFrame == 0)
                        {
                            showingPopup = false;
                        }
                        gameOverFlag = false;
                    }
                }
                break;
                
            case -3:
            case KEY_NUM4:
                // Movement is accepted only after a throw has started, so the hands stay put while
                // ballA waits.
                if(mode == "juggling" && throwTimer > 0)
                {
                    moveDirection = 1;
                }
                break;
                
            case -4:
            case 5:
            case KEY_NUM6:
                if(mode == "juggling" && throwTimer > 0)
                {
                    moveDirection = 2;
                }
                break;
                
            case KEY_STAR:
            case -21:
            case 21:
            case -6:
                // Opens the menu canvas's submenu only when not paused; while paused, these keys
                // do nothing.
                if(!paused) 
                {
                    game.menuCanvas.selected = 0;
                    game.menuCanvas.state = "submenu";
                    game.display.setCurrent(game.menuCanvas);
                }
                break;
                
            case 22:
            case -7:
            case -22:
            case KEY_POUND:
                // The same keys pause and resume; this is the only way out of the paused state
                // here.
                if(paused) 
                {
                    paused = false;
                }
                else if(!paused) 
                {
                    paused = true;
                }
                break;
            
            
        }
        
    }
    
    /**METHOD - stops the hand movement when the direction key is released
     *
     *PARAMETERS
     *  kc - the key code
     */
    public final void keyReleased( int kc ) {
       
        switch(kc){
            case -3:
            case KEY_NUM4:
                // Releasing either direction key stops all movement, even if the opposite key is
                // still held.
                if(mode == "juggling") {
                    moveDirection = 0;
                }
                break;
                
            case -4:
            case 5:
            case KEY_NUM6:
                if(mode == "juggling") {
                    moveDirection = 0;
                }
                break;
            
        }
        
    }
}
