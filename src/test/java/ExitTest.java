/*
 * Plays one game to game over, goes back to the main menu and picks its last item, then checks
 * that the MIDlet has closed and that the first int of record 1 in record store "level" is the
 * game's score of 3.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

public class ExitTest {
    @Test
    public void exitSavesTheBestScoreAndDestroysTheMidlet() throws Exception {
        BarBlu_N240_320 midlet = Phone.startAtMenu();
        Phone.choose(midlet, 0);
        Phone.playToGameOver(midlet);
        assertEquals(3, midlet.jugglingCanvas.score);
        Phone.moveTo(midlet, 2);
        Phone.press(Phone.SELECT, "the main menu", () -> midlet.menuCanvas.state.equals("menu"));
        Phone.choose(midlet, 6);
        Phone.waitFor("the MIDlet to close", () -> MIDletBridge.getCurrentMIDlet() != midlet);
        // With false, openRecordStore throws if no "level" store exists, so the test also fails
        // when nothing was saved.
        RecordStore store = RecordStore.openRecordStore("level", false);
        assertEquals(3, new DataInputStream(new ByteArrayInputStream(store.getRecord(1))).readInt());
    }
}
