/*
 * Checks the main menu's wrapping selection and the screens behind items 1, 2, 3 and 5: the
 * cocktail book, the vodka screen, the top score table read from record store "blu", and the about
 * screen. All tests share one MIDlet, started once. Each test ends back on the main menu, so the
 * next one can begin there.
 */
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class MenuTest {
    static BarBlu_N240_320 midlet;
    static MainCanvas menu;

    @BeforeClass
    public static void start() {
        midlet = Phone.startAtMenu();
        menu = midlet.menuCanvas;
    }

    @Test
    public void downAndUpWrapAtBothEnds() {
        Phone.moveTo(midlet, 0);
        // From item 0, UP wraps to item 6, the last of the seven items, and DOWN wraps back to 0.
        Phone.press(Phone.UP, "the last item", () -> menu.selected == 6);
        Phone.press(Phone.DOWN, "the first item", () -> menu.selected == 0);
        Phone.press(Phone.DOWN, "the second item", () -> menu.selected == 1);
        Phone.press(Phone.UP, "the first item", () -> menu.selected == 0);
    }

    @Test
    public void topScoreShowsTheTableFromRecordStore() throws Exception {
        String[] names = { "ANNA", "BOB", "CAT", "DAN", "EVE", "FAY" };
        Phone.writeTopScores(names, new int[] { 600, 500, 400, 300, 200, 100 });

        Phone.choose(midlet, 3);
        // The state alone does not show that the static table has been read, so the wait also
        // needs the first name.
        Phone.waitFor("the top score table", () -> menu.state.equals("topscore") && "ANNA".equals(ScoreStore.names[0]));
        assertArrayEquals(names, ScoreStore.names);
        assertArrayEquals(new int[] { 600, 500, 400, 300, 200, 100 }, ScoreStore.scores);
        Phone.press(Phone.SELECT, "the main menu", () -> menu.state.equals("menu"));
    }

    @Test
    public void aboutOpensAndRightSoftGoesBack() {
        Phone.choose(midlet, 5);
        Phone.waitFor("the about screen", () -> menu.state.equals("about"));
        Phone.press(Phone.RIGHT_SOFT, "the main menu", () -> menu.state.equals("menu"));
    }

    @Test
    public void cocktailBookListsAndWrapsRecipes() {
        CocktailCanvas book = midlet.cocktailCanvas;
        // These are checked before the book is opened, so the recipe data is already there when
        // the MIDlet starts.
        assertEquals(50, book.recipeCount);
        assertEquals("Bloody Mary", book.recipeTitle[0]);
        assertEquals("Bellini", book.recipeTitle[49]);

        Phone.choose(midlet, 1);
        Phone.waitFor("the cocktail list", () -> Phone.current() == book);
        Phone.press(Phone.DOWN, "the second title", () -> book.selected == 1);
        // While a recipe is open, fire reads "fire" and text holds its wrapped lines; back on the
        // list, fire is "nil" and text is empty.
        Phone.press(Phone.SELECT, "the recipe", () -> book.fire == "fire" && book.text.size() > 0);
        // the wrapped lines hold the recipe's paragraphs, word for word
        StringBuffer lines = new StringBuffer();
        for (int i = 0; i < book.text.size(); i++) {
            lines.append(book.text.elementAt(i)).append(' ');
        }
        String recipe = book.recipeText[1].trim();
        // Skips the recipe's first character and stops at the first '%'. For a trimmed text "xAB
        // CD%EF", the paragraph is "AB CD", and the wrapped lines joined by spaces must begin "AB
        // CD".
        String paragraph = recipe.substring(1, recipe.indexOf('%'));
        assertEquals(paragraph, lines.substring(0, paragraph.length()));
        // More than three lines shows that the text really was wrapped into several lines.
        assertTrue(book.text.size() > 3);

        Phone.press(Phone.SELECT, "the list", () -> book.fire == "nil" && book.text.isEmpty());
        Phone.press(Phone.RIGHT_SOFT, "the main menu", () -> Phone.current() == menu);
        assertEquals("menu", menu.state);
        // Leaving the book resets its list selection to the first title.
        assertEquals(0, book.selected);
    }

    @Test
    public void vodkasOfTheWorldShowIntroThenBottles() {
        VodkaTastingScreen vodkas = midlet.vodkaCanvas;
        Phone.choose(midlet, 2);
        Phone.waitFor("the vodka intro", () -> Phone.current() == vodkas);
        assertFalse(vodkas.detailMode);

        // SELECT leaves the intro and shows bottle 0 in detail mode.
        Phone.press(Phone.SELECT, "the first bottle", () -> vodkas.detailMode && vodkas.wrappedLines.size() > 0);
        assertEquals("Stolichnaya", vodkas.bottleNames[vodkas.bottleIndex]);
        String first = (String) vodkas.wrappedLines.elementAt(0);
        // The first wrapped line, with "~" in front of it, must begin the bottle's trimmed text.
        assertTrue(first, vodkas.bottleTexts[0].trim().startsWith("~" + first));

        Phone.press(Phone.RIGHT, "the second bottle", () -> vodkas.bottleIndex == 1 && vodkas.wrappedLines.size() > 0);
        assertEquals("Absolut", vodkas.bottleNames[1]);
        String second = (String) vodkas.wrappedLines.elementAt(0);
        assertTrue(second, vodkas.bottleTexts[1].trim().startsWith("~" + second));

        // LEFT is pressed only once slideDirection is empty again, so the RIGHT press's slide has
        // ended.
        Phone.waitFor("the slide", () -> vodkas.slideDirection == "");
        Phone.press(Phone.LEFT, "the first bottle again", () -> vodkas.bottleIndex == 0 && vodkas.wrappedLines.size() > 0);
        // Going back rebuilds the first bottle's lines, and its first line is the same as before.
        assertEquals(first, vodkas.wrappedLines.elementAt(0));

        Phone.press(Phone.RIGHT_SOFT, "the main menu", () -> Phone.current() == menu);
        // Leaving the vodka screen also resets it to its intro, not detail mode.
        assertFalse(vodkas.detailMode);
        assertEquals("menu", menu.state);
    }
}
