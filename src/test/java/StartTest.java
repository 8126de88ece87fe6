/*
 * Starts the MIDlet and checks the loading screen, the intro and the main menu in turn. A second
 * MainCanvas, painted into an off-screen 240x320 image, shows that a full progress bar alone
 * leaves it in the loading state. Only after its run has been called, here on the test's own
 * thread, does paint move it on to the intro.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import static org.junit.Assert.*;

public class StartTest {
    @Test
    public void startShowsLoadingScreenIntroThenMainMenu() {
        BarBlu_N240_320 midlet = Phone.start();
        MainCanvas menu = midlet.menuCanvas;
        assertEquals("loading", menu.state);
        assertNotNull(midlet.logoImage);

        // a full progress bar waits for a loader thread that is still reading the images
        MainCanvas slow = new MainCanvas(midlet);
        // 150 stands for a full bar in this test; run has not yet been called on this canvas.
        slow.loadProgress = 150;
        Graphics g = Image.createImage(240, 320).getGraphics();
        slow.paint(g);
        assertEquals("loading", slow.state);
        slow.run();
        slow.paint(g);
        assertEquals("intro", slow.state);

        Phone.waitFor("the intro", () -> menu.state.equals("intro"));
        assertNotNull(menu.introImage);
        Phone.press(Phone.SELECT, "the main menu", () -> menu.state.equals("menu"));
        assertEquals(0, menu.selected);
        assertSame(menu, Phone.current());
    }
}
