/*
 * Plays into a game, then walks through the pause key and the in-game menu items in turn:
 * Continue, New Game, Menu, and Exit, which is reached through Continue. It is one test with its
 * own MIDlet, because each step needs the game as the step before left it.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

public class PauseTest {
    @Test
    public void pauseAndTheInGameMenu() {
        BarBlu_N240_320 midlet = Phone.startAtMenu();
        MainCanvas menu = midlet.menuCanvas;
        JugglingCanvas game = midlet.jugglingCanvas;
        Phone.choose(midlet, 0);
        Phone.waitFor("the game's intro", () -> Phone.current() == game);
        Phone.press(Phone.SELECT, "the game", () -> game.started);
        Phone.press(Phone.SELECT, "a throw", () -> game.throwing);

        // right soft pauses the throw and resumes it
        Phone.press(Phone.RIGHT_SOFT, "the pause", () -> game.paused);
        // The first sleep lets the pause take hold before the timer is read. After that, 300 ms
        // must pass without throwTimer changing.
        Phone.sleep(100);
        int timer = game.throwTimer;
        Phone.sleep(300);
        assertEquals(timer, game.throwTimer);
        // After the second RIGHT_SOFT, the timer must move past the value it was frozen at.
        Phone.press(Phone.RIGHT_SOFT, "the throw to go on", () -> !game.paused && game.throwTimer > timer);

        // Continue goes back to the same game
        Phone.press(Phone.LEFT_SOFT, "the in-game menu", () -> Phone.current() == menu && menu.state.equals("submenu"));
        // The in-game menu opens on item 0, Continue.
        assertEquals(0, menu.selected);
        Phone.press(Phone.SELECT, "the game", () -> Phone.current() == game);
        assertTrue(game.throwing);
        // Waits up to 15 s instead of the default 10 s for a dropped bottle.
        Phone.waitFor("a life taken", () -> game.livesLeft == 2, 15000);
        assertTrue(game.displayedScore > 0);

        // New Game starts over with 3 lives and score 0
        Phone.press(Phone.LEFT_SOFT, "the in-game menu", () -> Phone.current() == menu && menu.state.equals("submenu"));
        Phone.moveTo(midlet, 1);
        Phone.press(Phone.SELECT, "a new game", () -> Phone.current() == game);
        assertEquals(3, game.livesLeft);
        assertEquals(0, game.score);
        assertEquals(0, game.displayedScore);
        // A new game starts at its intro, so started is false until SELECT is pressed.
        assertFalse(game.started);

        // Menu goes to the main menu, whose first item now continues the game
        Phone.press(Phone.LEFT_SOFT, "the in-game menu", () -> Phone.current() == menu && menu.state.equals("submenu"));
        Phone.moveTo(midlet, 2);
        Phone.press(Phone.SELECT, "the main menu with Continue first", () -> menu.state.equals("menu") && "Continue".equals(menu.mainMenuItems[0]));
        // The main menu opens with item 0, now Continue, selected.
        assertEquals(0, menu.selected);

        // Exit closes the MIDlet
        Phone.press(Phone.SELECT, "the game", () -> Phone.current() == game);
        Phone.press(Phone.LEFT_SOFT, "the in-game menu", () -> Phone.current() == menu && menu.state.equals("submenu"));
        Phone.moveTo(midlet, 3);
        Phone.press(Phone.SELECT, "the MIDlet to close", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
