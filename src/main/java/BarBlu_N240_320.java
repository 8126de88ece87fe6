import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class BarBlu_N240_320 extends MIDlet {
    // Instance variables
    Display display;
    MainCanvas menuCanvas;
    RepaintThread gameCanvas;
    JugglingCanvas jugglingCanvas;
    CocktailCanvas cocktailCanvas;
    VodkaTastingScreen subMenuCanvas;
    public static GameData gameData;

    ScoreSubmitForm submitCanvas;
    HighScoreForm scoresForm;
    TopScoreForm reserveCanvas;

    // Logo shown on the loading screen
    Image logoImage;

    public final void VSERV_BCI_orgApp_Start_001() {
        try {
            logoImage = Image.createImage("/fuguLogo.png");
        } catch (Exception e) {
            System.out.println("Exception Logo");
        }

        gameCanvas.start(); // starts the game thread
        display.setCurrent(menuCanvas); // shows the loading screen

    }

    public void VSERV_BCI_orgApp_Start_000() {
        display = Display.getDisplay(this);
        menuCanvas = new MainCanvas(this);
        menuCanvas.setFullScreenMode(true);

        gameCanvas = new RepaintThread(this);

        jugglingCanvas = new JugglingCanvas(this);
        jugglingCanvas.setFullScreenMode(true);

        cocktailCanvas = new CocktailCanvas(this);
        cocktailCanvas.setFullScreenMode(true);

        subMenuCanvas = new VodkaTastingScreen(this);
        subMenuCanvas.setFullScreenMode(true);

        gameData = new GameData();
    }

    protected void startApp() {
        new VSERV_BCI_CLASS_000(this).showAtStart();
    }

    public final void pauseApp() {
    }

    public final void destroyApp(boolean ref) {
    }

}
