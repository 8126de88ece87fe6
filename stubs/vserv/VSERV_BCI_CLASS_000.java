/**
 * Stand-in for the ad service's class VSERV_BCI_CLASS_000 (no ads are shown).
 * showAtStart runs the MIDlet's own start, showAtEnd closes the MIDlet.
 */
public class VSERV_BCI_CLASS_000 {
    BarBlu_N240_320 midlet;

    public VSERV_BCI_CLASS_000(BarBlu_N240_320 midlet) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        midlet.VSERV_BCI_orgApp_Start_000();
        midlet.VSERV_BCI_orgApp_Start_001();
    }

    public void showAtEnd() {
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
    }
}
