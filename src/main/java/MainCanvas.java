/*
 * Drives the menu screens as a state machine keyed by the string state. paint draws the current
 * state, and keyPressed moves the selection, changes state or hands the display to another screen.
 * The canvas starts in "loading": the first paint starts run on a new thread, which loads the
 * images and the intro MIDI player. Each repaint grows the progress bar by 5 pixels, and once the
 * bar reaches 150 and loaded is set, the state moves to "intro". The class reads and writes fields
 * of the juggling and cocktail canvases. The top score screen and finishGame work through
 * ScoreStore's static arrays and records.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class MainCanvas extends Canvas implements Runnable {
    // Instance variables
    BarBlu_N240_320 app;
    /**
     * The constructor sets this to 176, and it is used for the button centre (width / 2 + 32 =
     * 120) and for some clip rectangles. Many other coordinates here are written for a 240 by 320
     * screen.
     */
    int width;
    int height;
    /**
     * paint and keyPressed compare it with equals against "loading", "intro", "menu", "submenu",
     * "game over", "topscore", "wannacompete", "about" and "HOF". HighScoreForm also sets it
     * directly.
     */
    String state = "loading";
    /**
     * Index of the highlighted button, shared by the menu, submenu and game over lists. Up and
     * down wrap it within the current list, and some transitions reset it to 0.
     */
    int selected = 0;
    /**
     * Grows by 5 on every loading paint, so the bar is full after 30 paints (30 * 5 = 150). While
     * it is still 0, the loader thread has not been started.
     */
    int loadProgress = 0;
    /**
     * The loader thread sets this once its loads finish or fail, and the loading state waits for
     * it before moving on.
     */
    boolean loaded = false;
    int frameCount = 0;

    // Image variables
    Image buttonImage, selectedButtonImage;
    Image introImage;
    Image backgroundImage;
    Image titleImage;
    Image pillarLeftImage;
    Image pillarRightImage;
    Image gameOverImage;

    // Menu titles
    String[] mainMenuItems = { "Bar Blu Bartender", "Bar Blu Cocktails",
            "VODKA'S OF THE WORLD", "Top Score", "Global Scorecard",
            "About Sunfish Games", "Exit" };
    /**
     * keyPressed reads these by index: 0 continues the game, 1 resets it, 2 returns to the menu
     * and 3 exits.
     */
    String[] subMenuItems = { "Continue", "New Game", "Menu", "Exit" };
    /**
     * keyPressed maps index 0 to a reset and replay, 1 to showResults and 2 to the main menu.
     */
    String[] gameOverItems = { "Play Again", "Submit Score", "Main Menu" };
    public String[] competeTexts = { "Submit your score to",
            "compete with gamers", "all round the globe.",
            "(This feature will", "depend on carrier ",
            "networks and handset", "compatibility.)" };
    /**
     * The HOF state draws these one under another, 19 pixels apart, starting at y 110.
     */
    public String[] hofTexts = { "Retrieval of", "Global Scorecard",
            "will depend upon", "carrier networks", "and", "handset capability" };
    public String[] aboutTexts = { "Did you know that Fugu", "is a fatal delicacy?",
            "Now experience the same", "heart pounding but yet",
            "deliciously prepared,", "menu of games", "@ www.games.example.",
            "What r u waiting for?", "Get Hooked!" };

    // Media player
    Player player;

    /**
     * Keeps the MIDlet so the canvas can reach the display and the other screens. Images are not
     * loaded here but by run, which the first loading paint starts.
     */
    MainCanvas(BarBlu_N240_320 midlet) {
        app = midlet;

        // Initialise screen metrics
        width = 176;
        height = 208;
    }

    /**
     * Loads the remaining images on a separate thread, so the loading screen keeps drawing.
     */
    public final void run() {

        // Loading all other required images
        try {
            // A failed load jumps to the catch and leaves that image and every later one null.
            // loaded is still set afterwards, so the loading screen does not wait forever.
            buttonImage = Image.createImage("/btn1.png");
            selectedButtonImage = Image.createImage("/btn2.png");
            introImage = Image.createImage("/introNEW.png");
            titleImage = Image.createImage("/menutext.png");
            backgroundImage = Image.createImage("/bgnew.png");
            pillarLeftImage = Image.createImage("/pilar1.png");
            pillarRightImage = Image.createImage("/pillar2.png");
            gameOverImage = Image.createImage("/gameover.png");
            // The intro MIDI is only turned into a Player here; this class never starts it.
            player = Manager.createPlayer(getClass().getResourceAsStream("/intro.mid"), "audio/midi");

        } catch (Exception e) {
            System.out.println("Exception caught " + e);
        }
        loaded = true;
    }

    /**
     * Painting also moves state forward. The loading branch advances the progress bar and switches
     * to intro, the menu branch drops the intro and logo images, and the game over branch sets the
     * juggling phase.
     */
    public final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        // This covers only 176 by 208; the loading branch below fills the full 240 by 320 again
        // itself.
        g.fillRect(0, 0, width, height);

        frameCount++;

        // *********************************************************************************************************
        //
        // LOADING STATE
        //
        // *********************************************************************************************************
        if (state.equals("loading")) {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, 240, 320);

            // Creates a thread to load all remaining resources
            if (loadProgress == 0) {
                Thread t = new Thread(this);
                t.start();
            }

            // Shows the company logo
            g.drawImage(app.logoImage, 120, 160, Graphics.VCENTER | Graphics.HCENTER);

            // Shows a progress bar
            g.setColor(0, 0, 0);
            g.fillRect(45, 302, 150, 8);
            g.setColor(255, 0, 0);
            // Math.min keeps the red bar inside the 150-pixel black track, because loadProgress
            // keeps rising while it waits for loaded.
            g.fillRect(45, 302, Math.min(loadProgress, 150), 8);
            loadProgress += 5;

            // Progress bar is full and the loader thread is done
            if (loadProgress >= 150 && loaded) {
                state = "intro";
            }
        }

        // *********************************************************************************************************
        //
        // INTRO STATE
        //
        // *********************************************************************************************************
        else if (state.equals("intro")) {

            // shows the intro image
            g.drawImage(introImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        // *********************************************************************************************************
        //
        // SUB MENU STATE
        //
        // *********************************************************************************************************

        else if (state.equals("submenu")) {
            // pixelOffset stays 0 and would shift every button and label together. Button i sits
            // at y = 119 + 20 * i, and its label 4 pixels lower. For example, "Menu" (i = 2) has
            // its button at 159 and its text at 163.
            int pixelOffset = 0;

            g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(titleImage, 32, 0, Graphics.TOP | Graphics.LEFT);

            // Shows all the menu buttons
            for (int i = 0; i < subMenuItems.length; i++) {
                // Highlights the currently selected button
                if (i == selected) {
                    g.drawImage(selectedButtonImage, width / 2 + 32, 70
                            + i * 20 - 1 + 50 + pixelOffset,
                            Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.drawImage(buttonImage, width / 2 + 32, 70 + i * 20 - 1
                            + 50 + pixelOffset,
                            Graphics.TOP | Graphics.HCENTER);
                }

                BitmapFont.drawText(g, subMenuItems[i], width / 2 + 32,
                        73 + i * 20 + 50 + pixelOffset,
                        Graphics.TOP | Graphics.LEFT, 0,
                        BitmapFont.fontImage);
                g.setClip(0, 0, 240, 320);
            }

            // The pillars are drawn after the buttons and labels, so they sit on top of anything
            // beneath them.
            g.drawImage(pillarLeftImage, -8, 0, Graphics.TOP |
                    Graphics.LEFT);
            g.drawImage(pillarRightImage, 228, 0, Graphics.TOP |
                    Graphics.LEFT);
        }

        // *********************************************************************************************************
        //
        // MENU STATE
        //
        // *********************************************************************************************************
        else if (state.equals("menu")) {
            int pixelOffset = 0;

            // Once the menu shows, the intro image and the MIDlet's logo are set to null. The
            // intro and loading branches draw these images, and they stay null from here on.
            if (introImage != null) {
                introImage = null;
            }

            if (app.logoImage != null) {
                app.logoImage = null;
            }

            g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(titleImage, 32, 0, Graphics.TOP | Graphics.LEFT);

            // gameChosen 1 marks a juggling game started from this menu. With phase 0 it can be
            // resumed, and with phase 1, set by the game over state, it has ended. The new label
            // is written into mainMenuItems itself, so it stays after leaving the menu.
            if (app.jugglingCanvas.gameChosen == 1 && app.jugglingCanvas.phase == 0) {
                mainMenuItems[0] = "Continue";
            } else if (app.jugglingCanvas.gameChosen == 1 &&
                    app.jugglingCanvas.phase == 1) {
                mainMenuItems[0] = "Play Again";
            }


            // Buttons here are 25 pixels apart: button i is at y = 89 + 25 * i and its label at y
            // = 93 + 25 * i. The last item, Exit (i = 6), lands at 239 and 243.
            for (int i = 0; i < mainMenuItems.length; i++) {
                // Highlights the currently selected button
                if (i == selected) {
                    g.drawImage(selectedButtonImage, width / 2 + 32,
                            90 + i * 25 - 1 + pixelOffset,
                            Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.drawImage(buttonImage, width / 2 + 32, 90 + i * 25 - 1 +
                            pixelOffset,
                            Graphics.TOP | Graphics.HCENTER);
                }
            }

            // Shows the pillars and all the default menu items
            g.drawImage(pillarLeftImage, -8, 0, Graphics.TOP |
                    Graphics.LEFT);
            g.drawImage(pillarRightImage, 228, 0, Graphics.TOP |
                    Graphics.LEFT);

            // Labels are drawn in a second loop after the pillars, so the text stays above them.
            for (int i = 0; i < mainMenuItems.length; i++) {
                BitmapFont.drawText(g, mainMenuItems[i], width / 2 + 32,
                        43 + i * 25 + 50 + pixelOffset,
                        Graphics.TOP | Graphics.LEFT, 0,
                        BitmapFont.fontImage);
            }
        }

        // *********************************************************************************************************
        //
        // GAME OVER STATE
        //
        // *********************************************************************************************************
        else if (state.equals("game over")) {
            int pixelOffset = 0;

            // Painting this state marks the juggling game as ended. The menu then labels its first
            // item "Play Again" and resets the game when it is chosen.
            app.jugglingCanvas.phase = 1;

            g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(gameOverImage, 120, 139, Graphics.TOP |
                    Graphics.HCENTER);

            g.setColor(44, 00, 00);

            // Shows all the menu buttons
            for (int i = 0; i < gameOverItems.length; i++) {
                if (i == selected) {
                    // Game over buttons start at y = 20 + 20 * i, with labels at y = 24 + 20 * i,
                    // all placed at x 120.
                    g.drawImage(selectedButtonImage, 120, 15 + i * 20 + 5 +
                            pixelOffset,
                            Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.drawImage(buttonImage, 120, 15 + i * 20 + 5 +
                            pixelOffset,
                            Graphics.TOP | Graphics.HCENTER);
                }

                BitmapFont.drawText(g, gameOverItems[i], 120,
                        19 + i * 20 + 5 + pixelOffset,
                        Graphics.TOP | Graphics.LEFT, 0,
                        BitmapFont.fontImage);
                g.setClip(0, 0, 240, 320);
            }
        }

        // *********************************************************************************************************
        //
        // TOP SCORE STATE
        //
        // *********************************************************************************************************
        else if (state.equals("topscore")) {

            int pixelOffset = 0;
            int dataPixelOffset = 0;

            g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(titleImage, 32, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(selectedButtonImage, width / 2 + 32, 50 + pixelOffset,
                    Graphics.TOP | Graphics.HCENTER);
            BitmapFont.drawText(g, "Top Score", width / 2 + 32,
                    54 + pixelOffset,
                    Graphics.TOP | Graphics.LEFT, 0, BitmapFont.fontImage);
            g.setClip(0, 0, width, height);

            // Scores are read from the record store again on every paint of this state, into
            // ScoreStore's static arrays.
            ScoreStore.loadScores(ScoreStore.names, ScoreStore.scores);

            // Only scores.length - 1 rows are listed, five of the six entries. Each row is 20
            // pixels lower, starting at y 120.
            for (int i = 0; i < ScoreStore.scores.length - 1; i++) {
                BitmapFont.drawText(g, "" + ScoreStore.names[i], 60, i * 20 + 115 + 5 + dataPixelOffset,
                        Graphics.TOP | Graphics.LEFT, 0,
                        BitmapFont.fontImage);
                BitmapFont.drawText(g, "" + ScoreStore.scores[i], 172, i * 20 + 115 + 5 + dataPixelOffset,
                        Graphics.TOP | Graphics.LEFT, 0,
                        BitmapFont.fontImage);
            }
            g.setClip(0, 0, 240, 320);

            // Draws the score table grid
            g.setColor(0, 0, 0);
            for (int i = 0; i < ScoreStore.scores.length; i++) {
                g.drawLine(5, 115 + i * 20, 235, 115 + i * 20);
            }

            for (int i = 0; i < 3; i++) {
                g.drawLine(5 + i * 115, 115, 5 + i * 115, 115 + (ScoreStore.scores.length - 1) * 20);
            }

            g.drawImage(pillarLeftImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(pillarRightImage, 216, 0, Graphics.TOP |
                    Graphics.LEFT);

            // Back is only a label: both the select key and the right soft key return to the menu
            // from this state.
            BitmapFont.drawText(g, "Back", 225, 310,
                    Graphics.TOP | Graphics.LEFT, 0, BitmapFont.fontImage);

        }

        // *********************************************************************************************************
        //
        // Want to Compete state
        //
        // *********************************************************************************************************

        else if (state.equals("wannacompete")) {

            int pixelOffset = 0;
            int dataPixelOffset = 0;

            g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(titleImage, 32, 0, Graphics.TOP | Graphics.LEFT);


            g.drawImage(pillarLeftImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(pillarRightImage, 216, 0, Graphics.TOP |
                    Graphics.LEFT);

            // Each compete line is 18 pixels below the last, starting at y 65.
            for (int i = 0; i < competeTexts.length; i++) {
                BitmapFont.drawText(g, competeTexts[i], 120, (65 + (i * 18)) + dataPixelOffset,
                        Graphics.TOP | Graphics.LEFT, 0, BitmapFont.fontImage);
            }
            g.setClip(0, 0, width, height);

            // Labels for the soft keys: the left one (-6) opens a new ScoreSubmitForm, and the
            // right one (-7) goes to the menu.
            BitmapFont.drawText(g, "Yes", 32, 310,
                    Graphics.TOP | Graphics.LEFT, 0, BitmapFont.fontImage);
            BitmapFont.drawText(g, "No", 200, 310,
                    Graphics.TOP | Graphics.LEFT, 0, BitmapFont.fontImage);
        }

        // *********************************************************************************************************
        //
        // About state
        //
        // *********************************************************************************************************
        else if (state.equals("about")) {

            int pixelOffset = 0;
            int dataPixelOffset = 0;

            g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(titleImage, 32, 0, Graphics.TOP | Graphics.LEFT);

            g.drawImage(selectedButtonImage, width / 2 + 32, 50 + pixelOffset,
                    Graphics.TOP | Graphics.HCENTER);

            BitmapFont.drawText(g, "About Sunfish Games", width / 2 + 32,
                    54 + pixelOffset,
                    Graphics.TOP | Graphics.LEFT, 0, BitmapFont.fontImage);
            g.setClip(0, 0, 240, 320);


            g.drawImage(pillarLeftImage, -9, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(pillarRightImage, 225, 0, Graphics.TOP |
                    Graphics.LEFT);

            // About lines are 15 pixels apart, starting at y 110.
            for (int i = 0; i < aboutTexts.length; i++) {
                BitmapFont.drawText(g, aboutTexts[i], 120, (70 + (i * 15)) + dataPixelOffset + 40,
                        Graphics.TOP | Graphics.LEFT, 0, BitmapFont.fontImage);
            }
            g.setClip(0, 0, width, height);


            BitmapFont.drawText(g, "Back", 225, 310,
                    Graphics.TOP | Graphics.LEFT, 0, BitmapFont.fontImage);

        }

        // *********************************************************************************************************
        //
        // High Score State
        //
        // *********************************************************************************************************
        else if (state.equals("HOF")) {
            int pixelOffset = 0;
            int dataPixelOffset = 0;

            g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(titleImage, 32, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(selectedButtonImage, 120, 50 + pixelOffset,
                    Graphics.TOP | Graphics.HCENTER);

            BitmapFont.drawText(g, "Global Scorecard", 120,
                    54 + pixelOffset,
                    Graphics.TOP | Graphics.LEFT, 0, BitmapFont.fontImage);
            g.setClip(0, 0, width, height);


            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            for (int i = 0; i < hofTexts.length; i++) {
                BitmapFont.drawText(g, hofTexts[i], 120, (70 + (i * 19)) + dataPixelOffset + 40,
                        Graphics.TOP | Graphics.LEFT, 0, BitmapFont.fontImage);
            }
            g.setClip(0, 0, 240, 320);

            g.drawImage(app.menuCanvas.pillarLeftImage, -8, 0, Graphics.TOP |
                    Graphics.LEFT);
            g.drawImage(app.menuCanvas.pillarRightImage, 228, 0, Graphics.TOP |
                    Graphics.LEFT);

            BitmapFont.drawText(g, "Back", 225, 310,
                    Graphics.TOP | Graphics.LEFT, 0, BitmapFont.fontImage);
            // Continue names the left soft key, which builds a HighScoreForm to fetch the global
            // scores. Back names the right soft key.
            BitmapFont.drawText(g, "Continue", 27, 310,
                    Graphics.TOP | Graphics.LEFT, 0, BitmapFont.fontImage);
        }
    }

    /**
     * The negative codes are handset key codes that the case comments label as select, arrows and
     * soft keys; most are paired with a number key.
     */
    public final void keyPressed(int key) {
        switch (key) {
            case KEY_NUM5:
            case -5: // select key
                // If the game's intro is running, one select press will
                // go on to the main menu
                if (state.equals("intro")) {
                    state = "menu";
                }
                // If we're in the main menu, move on to the appropriate
                // selected menu item
                else if (state.equals("menu")) {

                    // The index follows mainMenuItems: 0 juggling game, 1 cocktails, 2 vodka
                    // screen, 3 top score, 4 global scorecard, 5 about, 6 exit.
                    if (selected == 0) {
                        app.jugglingCanvas.gameChosen = 1;

                        // A finished game (phase 1) is reset before it is shown, while a game in
                        // phase 0 resumes where it stopped.
                        if (app.jugglingCanvas.phase == 1) {
                            app.jugglingCanvas.resetGame();
                            app.jugglingCanvas.phase = 0;
                        }

                        app.jugglingCanvas.mode = "juggling";
                        app.display.setCurrent(app.jugglingCanvas);
                    } else if (selected == 1) {
                        // The cocktail screen's scroll position and screen set are reset each time
                        // it is opened from the menu.
                        app.cocktailCanvas.scrollShift = 0;
                        app.cocktailCanvas.screenSet = 2;
                        app.display.setCurrent(app.cocktailCanvas);
                    } else if (selected == 2) {

                        app.display.setCurrent(app.vodkaCanvas);

                    } else if (selected == 3) {

                        state = "topscore";

                    } else if (selected == 4) {
                        state = "HOF";

                    } else if (selected == 5) {
                        state = "about";

                    } else if (selected == 6) {

                        finishGame();
                    }
                } 
                // If we are in the submenu
                else if (state.equals("submenu")) {
                    // Continue shows the juggling canvas as it is, while New Game resets it and
                    // sets phase 0 first.
                    if (selected == 0) {
                        app.display.setCurrent(app.jugglingCanvas);
                    } else if (selected == 1) {
                        app.jugglingCanvas.resetGame();
                        app.jugglingCanvas.phase = 0;
                        app.display.setCurrent(app.jugglingCanvas);
                    } else if (selected == 2) {
                        state = "menu";
                        selected = 0;
                    } else if (selected == 3) {
                        finishGame();
                    }
                } 
                // If we are on the game over screen
                else if (state.equals("game over")) {
                    // Besides the reset that the menu path does, Play Again also sets the juggling
                    // intro offset back to 0.
                    if (selected == 0) {
                        selected = 0;
                        app.jugglingCanvas.resetGame();
                        app.jugglingCanvas.introOffset = 0;
                        app.jugglingCanvas.phase = 0;
                        app.display.setCurrent(app.jugglingCanvas);

                    } else if (selected == 1) {
                        selected = 0;

                        // selected is cleared first, so the list starts at the top when this state
                        // is shown again.
                        app.jugglingCanvas.showResults();
                    } else if (selected == 2) {
                        selected = 0;
                        state = "menu";

                    }
                }

                else if (state.equals("topscore")) {
                    // topscore and about return to the menu on select; HOF only reacts to the soft
                    // keys.
                    state = "menu";
                } else if (state.equals("about")) {
                    state = "menu";

                }

                break;
            // Left and right do nothing in any state.
            case -3: // left
            case KEY_NUM4:
                break;
            case -2: // down
            case KEY_NUM8:
                if (state.equals("menu")) {
                    selected++;

                    // Wraps past the last item to the first; for example, pressing down on Exit
                    // (6) goes to 0.
                    if (selected > mainMenuItems.length - 1) {
                        selected = 0;
                    }
                } else if (state.equals("submenu")) {
                    selected++;

                    if (selected > subMenuItems.length - 1) {
                        selected = 0;
                    }

                } else if (state.equals("game over")) {
                    selected++;

                    if (selected > gameOverItems.length - 1) {
                        selected = 0;
                    }
                }

                break;

            case -1: // up
            case KEY_NUM2:
                if (state.equals("menu")) {
                    selected--;

                    // Wraps the other way: pressing up on index 0 goes to the last index of the
                    // current list.
                    if (selected < 0) {
                        selected = mainMenuItems.length - 1;
                    }
                } else if (state.equals("submenu")) {
                    selected--;

                    if (selected < 0) {
                        selected = subMenuItems.length - 1;
                    }
                } else if (state.equals("game over")) {
                    selected--;

                    if (selected < 0) {
                        selected = gameOverItems.length - 1;
                    }
                }
                break;
            case -4: // right
            case KEY_NUM6:
                break;

            // A new form is built on each press, and HighScoreForm starts its network thread in
            // its constructor, so each press starts a fresh download.
            case -6: // Left soft key
                if (state.equals("HOF")) {
                    app.scoresForm = new HighScoreForm(app);
                    app.display.setCurrent(app.scoresForm);
                } else if (state.equals("wannacompete")) {
                    app.submitForm = new ScoreSubmitForm(app);
                    app.display.setCurrent(app.submitForm);
                }
                break;
            // This case has no state check, so it applies in any state, not only those that show
            // Back.
            case -7: // Right soft key, goes back to the main menu
                state = "menu";
                break;
        }
    }

    /**
     * Stores the best value in the "level" record and shows the
     * closing screen of the ad service.
     */
    final void finishGame() {

        // level only grows. For example, with level 1 and a score of 40, 40 is stored, while a
        // lower score keeps the old value, which is saved either way.
        if (ScoreStore.level < app.jugglingCanvas.score) {
            ScoreStore.level = app.jugglingCanvas.score;
        }
        ScoreStore.saveLevel();

        // do a showAtEnd of the adv serv
        new VSERV_BCI_CLASS_000(app).showAtEnd();
    }
}
