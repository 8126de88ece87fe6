/*
 * Plays a game that scores 3 and picks Submit Score, once with a local table that 3 beats and once
 * with one it doesn't. The first test checks the name form, its empty-name alert, the table
 * written back to record store "blu" and its listing under Top Score. The second checks that the
 * compete screen follows at once, with the stored table and the form left untouched. Both tests
 * share one MIDlet.
 */
import java.io.DataInputStream;
import java.io.ByteArrayInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class TopScoreTest {
    static BarBlu_N240_320 midlet;
    static MainCanvas menu;

    @BeforeClass
    public static void start() {
        midlet = Phone.startAtMenu();
        menu = midlet.menuCanvas;
    }

    /** Plays a game, which scores 3, and picks Submit Score on the game over screen. */
    static void playAndSubmitScore() {
        Phone.choose(midlet, 0);
        Phone.playToGameOver(midlet);
        assertEquals(3, midlet.jugglingCanvas.score);
        Phone.moveTo(midlet, 1);
        Phone.press(Phone.SELECT);
    }

    /**
     * Reads record 1 of "blu", which writeTopScores filled as an int score then a UTF name per
     * row.
     */
    static byte[] storedTable() throws Exception {
        RecordStore store = RecordStore.openRecordStore("blu", true);
        byte[] record = store.getRecord(1);
        store.closeRecordStore();
        return record;
    }

    @Test
    public void aScoreThatBeatsOneOfTheTopFiveIsSavedByName() throws Exception {
        // 3 is higher than C's 2, so the score goes in as the third row.
        Phone.writeTopScores(new String[] { "A", "B", "C", "D", "E", "F" }, new int[] { 5, 4, 2, 1, 0, 0 });
        playAndSubmitScore();
        Phone.waitFor("the Top Score form", () -> Phone.current() == midlet.topScoreForm && midlet.topScoreForm != null);
        TopScoreForm form = midlet.topScoreForm;
        // Raw bytes, so the test can check that an empty-name OK changes nothing in the store.
        byte[] before = storedTable();

        // OK with an empty name shows the alert and saves nothing
        Phone.command(form.okCommand);
        Phone.waitFor("the alert", () -> Phone.current() == form.alert);
        assertArrayEquals(before, storedTable());
        Phone.waitFor("the form again", () -> Phone.current() == form);

        form.nameField.setString("ACE");
        Phone.command(form.okCommand);
        Phone.waitFor("the compete screen", () -> Phone.current() == menu && menu.state.equals("wannacompete"));
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(storedTable()));
        // ACE comes in before C. The rows below it shift down one place, and the last row, F,
        // drops out, so the table still has six rows.
        String[] names = { "A", "B", "ACE", "C", "D", "E" };
        int[] scores = { 5, 4, 3, 2, 1, 0 };
        for (int i = 0; i < names.length; i++) {
            assertEquals(scores[i], in.readInt());
            assertEquals(names[i], in.readUTF());
        }

        // No goes back to the menu; Top Score lists the table
        Phone.press(Phone.RIGHT_SOFT, "the main menu", () -> menu.state.equals("menu"));
        Phone.choose(midlet, 3);
        Phone.waitFor("the top score table", () -> menu.state.equals("topscore"));
        // Clearing this entry means the wait can only pass if opening Top Score reads the table
        // from the store again.
        ScoreStore.names[2] = null;
        Phone.waitFor("the table read from the store", () -> "ACE".equals(ScoreStore.names[2]));
        assertArrayEquals(scores, ScoreStore.scores);
        Phone.press(Phone.SELECT, "the main menu", () -> menu.state.equals("menu"));
    }

    @Test
    public void aScoreThatBeatsNoneGoesStraightToTheCompeteScreen() throws Exception {
        String[] names = { "A", "B", "C", "D", "E", "F" };
        int[] scores = { 60, 50, 40, 30, 20, 10 };
        Phone.writeTopScores(names, scores);
        byte[] before = storedTable();
        // Kept so that assertSame can show no new name form was built when the score beats
        // nothing.
        TopScoreForm earlier = midlet.topScoreForm;
        playAndSubmitScore();
        Phone.waitFor("the compete screen", () -> menu.state.equals("wannacompete"));
        assertSame(menu, Phone.current());
        assertSame(earlier, midlet.topScoreForm);
        assertArrayEquals(before, storedTable());
        Phone.press(Phone.RIGHT_SOFT, "the main menu", () -> menu.state.equals("menu"));
    }
}
