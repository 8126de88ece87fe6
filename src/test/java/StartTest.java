import org.junit.Test;

import static org.junit.Assert.*;

public class StartTest {
    @Test
    public void startShowsLoadingScreenIntroThenMainMenu() {
        BarBlu_N240_320 midlet = Phone.start();
        MainCanvas menu = midlet.menuCanvas;
        assertEquals("loading", menu.state);
        assertNotNull(midlet.logoImage);
        Phone.waitFor("the intro", () -> menu.state.equals("intro"));
        assertNotNull(menu.introImage);
        Phone.press(Phone.SELECT, "the main menu", () -> menu.state.equals("menu"));
        assertEquals(0, menu.selected);
        assertSame(menu, Phone.current());
    }
}
