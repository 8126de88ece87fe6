/*
 * Drives one game through its scrolling intro, a throw, a catch and a dropped bottle, then on to
 * game over, and checks that the game over menu either starts a new game or goes to the main menu.
 * Both tests share one MIDlet, started once. Each test calls toMainMenu first, so it can run first
 * or after the other, which leaves the game on its game over screen.
 */
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class GameTest {
    /**
     * Colour of the intro text's pixels; topRowOf looks for it to find where the text is on
     * screen.
     */
    static final int FONT = 0xFF6EB4;
    static BarBlu_N240_320 midlet;
    static MainCanvas menu;
    static JugglingCanvas game;

    @BeforeClass
    public static void start() {
        midlet = Phone.startAtMenu();
        menu = midlet.menuCanvas;
        game = midlet.jugglingCanvas;
    }

    /** From the game over screen, where the other test may have left the game, to the main menu. */
    static void toMainMenu() {
        if (menu.state.equals("game over")) {
            Phone.moveTo(midlet, 2);
            Phone.press(Phone.SELECT, "the main menu", () -> menu.state.equals("menu"));
        }
    }

    @Test
    public void theGameFromIntroToGameOver() {
        toMainMenu();
        Phone.choose(midlet, 0);
        Phone.waitFor("the game's intro", () -> Phone.current() == game && Phone.topRowOf(FONT) > 0);
        // the intro's text scrolls up the screen
        int top = Phone.topRowOf(FONT);
        Phone.waitFor("the intro text to scroll up", () -> {
            int row = Phone.topRowOf(FONT);
            // The text must still be found, not -1, and be more than 10 rows higher than where it
            // started: from row 200 it must reach row 189 or above.
            return row >= 0 && row < top - 10;
        });
        Phone.press(Phone.SELECT, "the game", () -> game.started);

        Phone.press(Phone.SELECT, "a throw", () -> game.throwing);
        // the hands stop when the right key, here key code 5, is let go
        Phone.waitFor("the throw to start", () -> game.throwTimer > 0);
        Phone.press(5);
        Phone.sleep(200);
        // press sends both the press and the release, so by now the hands must have stopped.
        assertEquals(0, game.moveDirection);
        Phone.waitFor("a caught bottle", () -> game.displayedScore == 1);
        assertEquals(3, game.livesLeft);
        Phone.waitFor("the dropped bottle's popup", () -> game.showingPopup);
        // The life only counts as taken once the popup has closed.
        Phone.waitFor("a life taken", () -> game.livesLeft == 2 && !game.showingPopup);
        assertEquals(1, game.displayedScore);

        Phone.playToGameOver(midlet);
        assertEquals(0, game.livesLeft);
        assertEquals(3, game.score);
        // The game over menu opens with its first item selected.
        assertEquals(0, menu.selected);
        // the game over sound was created and started
        assertNotNull(menu.player);
        assertTrue(menu.player.getState() >= Player.PREFETCHED);
    }

    @Test
    public void gameOverMenuPlaysAgainOrGoesToTheMainMenu() {
        toMainMenu();
        Phone.choose(midlet, 0);
        Phone.playToGameOver(midlet);
        assertEquals(3, game.score);
        // SELECT on that first item starts a new game, with lives and both scores reset.
        Phone.press(Phone.SELECT, "a new game", () -> Phone.current() == game);
        assertEquals(3, game.livesLeft);
        assertEquals(0, game.score);
        assertEquals(0, game.displayedScore);

        Phone.playToGameOver(midlet);
        Phone.moveTo(midlet, 2);
        // Once a game has been played, the main menu's first item reads Play Again.
        Phone.press(Phone.SELECT, "the main menu with Play Again first", () -> menu.state.equals("menu") && "Play Again".equals(menu.mainMenuItems[0]));
    }
}
