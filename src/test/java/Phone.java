import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;

import static org.junit.Assert.fail;

/** Starts the MIDlet in MicroEmulator's headless mode and presses the device's keys. */
class Phone {
    /**
     * MicroEmulator's key codes for the device's select, arrow and soft keys.
     */
    static final int SELECT = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    interface Condition { boolean holds(); }

    static BarBlu_N240_320 start() {
        Headless.main(new String[] { "--usesystemclassloader", "--device", "org/microemu/device/large/device.xml", "BarBlu_N240_320" });
        BarBlu_N240_320 midlet = (BarBlu_N240_320) MIDletBridge.getCurrentMIDlet();
        // The display is set and the menu canvas made current once the loading screen is up.
        waitFor("the loading screen", () -> midlet.display != null && midlet.display.getCurrent() == midlet.menuCanvas);
        return midlet;
    }

    /** Starts the MIDlet and goes from its intro to the main menu. */
    static BarBlu_N240_320 startAtMenu() {
        BarBlu_N240_320 midlet = start();
        waitFor("the intro", () -> midlet.menuCanvas.state.equals("intro"));
        press(SELECT);
        waitFor("the main menu", () -> midlet.menuCanvas.state.equals("menu"));
        return midlet;
    }

    /** Moves down the main menu to the item. */
    static void moveTo(BarBlu_N240_320 midlet, int item) {
        MainCanvas menu = midlet.menuCanvas;
        // This only ever moves down and relies on the wrap from the last item to the first.
        // Waiting for each change keeps it to one press per step.
        while (menu.selected != item) {
            int was = menu.selected;
            press(DOWN, "the next menu item", () -> menu.selected != was);
        }
    }

    /** Moves down the main menu to the item and selects it. */
    static void choose(BarBlu_N240_320 midlet, int item) {
        moveTo(midlet, item);
        press(SELECT);
    }

    /** Plays from the game's intro on, throwing whenever the hands are free, until the game over screen. */
    static void playToGameOver(BarBlu_N240_320 midlet) {
        JugglingCanvas game = midlet.jugglingCanvas;
        waitFor("the game", () -> current() == game);
        // One minute for the whole game, as a full game takes longer than waitFor's 10 s.
        long end = System.currentTimeMillis() + 60000;
        while (current() != midlet.menuCanvas || !midlet.menuCanvas.state.equals("game over")) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the game over screen");
            }
            // At the game's intro this same press starts the game; after that, each press throws.
            if (current() == game && !game.throwing) {
                press(SELECT);
            }
            sleep(100);
        }
    }

    /** Writes the local top score table to record store "blu", in the form ScoreStore reads. */
    static void writeTopScores(String[] names, int[] scores) throws IOException, RecordStoreException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int i = 0; i < names.length; i++) {
            // Each entry is an int score and then a UTF name, in table order.
            out.writeInt(scores[i]);
            out.writeUTF(names[i]);
        }
        RecordStore store = RecordStore.openRecordStore("blu", true);
        // The table is record 1. It is replaced when present, and otherwise added, since the first
        // record added gets id 1.
        if (store.getNumRecords() > 0) {
            store.setRecord(1, bytes.toByteArray(), 0, bytes.size());
        } else {
            store.addRecord(bytes.toByteArray(), 0, bytes.size());
        }
        store.closeRecordStore();
    }

    /** The topmost row of the screen that holds a pixel of the colour, or -1. */
    static int topRowOf(int rgb) {
        // 240 by 320 is the large device's screen. getRGB fills it row by row, 240 ints to a row.
        int[] pixels = new int[240 * 320];
        ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage().getRGB(pixels, 0, 240, 0, 0, 240, 320);
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is masked off, so only the RGB part is compared.
            if ((pixels[i] & 0xFFFFFF) == rgb) {
                // For example, index 2410 falls in row 10.
                return i / 240;
            }
        }
        return -1;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void press(int key) {
        DisplayAccess display = display();
        // Press and release come at once, so no key is ever held down.
        display.keyPressed(key);
        display.keyReleased(key);
    }

    /** Presses a key and waits until the condition holds. */
    static void press(int key, String what, Condition condition) {
        press(key);
        waitFor(what, condition);
    }

    static void command(Command command) {
        // The command goes to the current screen's listener, whichever screen added it.
        display().commandAction(command, display().getCurrent());
    }

    static Displayable current() {
        return display().getCurrent();
    }

    /** The text of the form's string items, one after another. */
    static String text(Form form) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < form.size(); i++) {
            // Items of other kinds, such as text fields, add nothing.
            if (form.get(i) instanceof StringItem) {
                text.append(((StringItem) form.get(i)).getText());
            }
        }
        return text.toString();
    }

    static void waitFor(String what, Condition condition) {
        waitFor(what, condition, 10000);
    }

    static void waitFor(String what, Condition condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                // fail throws, so the loop ends here on timeout.
                fail("timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Rethrown unchecked so that callers and the Condition lambdas need not declare it.
            throw new RuntimeException(e);
        }
    }
}
