import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/** Starts the MIDlet in MicroEmulator's headless mode and presses the device's keys. */
class Phone {
    static final int SELECT = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    interface Condition { boolean holds(); }

    static BarBlu_N240_320 start() {
        Headless.main(new String[] { "--usesystemclassloader", "--device", "org/microemu/device/large/device.xml", "BarBlu_N240_320" });
        BarBlu_N240_320 midlet = (BarBlu_N240_320) MIDletBridge.getCurrentMIDlet();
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

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void press(int key) {
        display().keyPressed(key);
        display().keyReleased(key);
    }

    /** Presses a key and waits until the condition holds. */
    static void press(int key, String what, Condition condition) {
        press(key);
        waitFor(what, condition);
    }

    static void command(Command command) {
        display().commandAction(command, display().getCurrent());
    }

    static Displayable current() {
        return display().getCurrent();
    }

    /** The text of the form's items, one after another. */
    static String text(Form form) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < form.size(); i++) {
            text.append(((StringItem) form.get(i)).getText());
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
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
