/*
 * Builds the MIDlet's screens and shared game data, then starts repainting and shows the menu
 * canvas, which opens in its loading state. VSERV_BCI_orgApp_Start_000 creates the display handle,
 * the full-screen canvases, the repaint thread and the static GameData. VSERV_BCI_orgApp_Start_001
 * loads the logo and then uses the thread and the canvas, so Start_000 must run before it.
 * startApp passes control to VSERV_BCI_CLASS_000 through showAtStart.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class BarBlu_N240_320 extends MIDlet {
    // Instance variables
    Display display;
    MainCanvas menuCanvas;
    RepaintThread repaintThread;
    JugglingCanvas jugglingCanvas;
    CocktailCanvas cocktailCanvas;
    VodkaTastingScreen vodkaCanvas;
    /**
     * Static, so other classes can reach it without the MIDlet; each call of Start_000 replaces it
     * with a new GameData.
     */
    public static GameData gameData;

    ScoreSubmitForm submitForm;
    HighScoreForm scoresForm;
    TopScoreForm topScoreForm;

    // Logo shown on the loading screen
    Image logoImage;

    public final void VSERV_BCI_orgApp_Start_001() {
        try {
            // If loading fails, logoImage stays null and startup carries on to the next steps.
            logoImage = Image.createImage("/fuguLogo.png");
        } catch (Exception e) {
            System.out.println("Exception Logo");
        }

        repaintThread.start(); // starts the repaint thread
        display.setCurrent(menuCanvas); // shows the loading screen

    }

    public void VSERV_BCI_orgApp_Start_000() {
        display = Display.getDisplay(this);
        menuCanvas = new MainCanvas(this);
        menuCanvas.setFullScreenMode(true);

        repaintThread = new RepaintThread(this);

        jugglingCanvas = new JugglingCanvas(this);
        jugglingCanvas.setFullScreenMode(true);

        cocktailCanvas = new CocktailCanvas(this);
        cocktailCanvas.setFullScreenMode(true);

        vodkaCanvas = new VodkaTastingScreen(this);
        vodkaCanvas.setFullScreenMode(true);

        gameData = new GameData();
    }

    protected void startApp() {
        new VSERV_BCI_CLASS_000(this).showAtStart();
    }

    public final void pauseApp() {
    }

    public final void destroyApp(boolean unconditional) {
    }

}
