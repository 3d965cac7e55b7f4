package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.sincetimes.billing.midp.TrialOnLaunches;

import src.main.Midlet;

/**
 * Test helper: starts the real src.main.Midlet in MicroEmulator's Headless host, presses the
 * device's keys on its canvas and waits on the game's own state with a bounded poll.
 */
final class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, KEY_1 = 49;

    static GameCanvas canvas;

    private Phone() {
    }

    /** Starts the MIDlet; with paid false the billing stand-in keeps its unpaid answer. */
    static void launch(boolean paid) {
        if (paid) {
            TrialOnLaunches.setPaid(true);
        }
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "src.main.Midlet"});
        if (paid) {
            waitFor("the game canvas", () -> MIDletBridge.getCurrentMIDlet() instanceof Midlet
                    && ((Midlet) MIDletBridge.getCurrentMIDlet()).gameCanvas != null);
            canvas = ((Midlet) MIDletBridge.getCurrentMIDlet()).gameCanvas;
        }
    }

    /** Launches past the splash to the main menu. */
    static void toMenu() {
        launch(true);
        waitFor("the splash countdown", () -> GameScreen.timer == 0);
        press(SELECT);
        waitFor("the main menu", () -> GameScreen.screenState == 0);
    }

    /** From the main menu: starts a new game, skips the intro and waits for the world. */
    static void newGame() {
        press(SELECT);
        waitFor("the intro", () -> GameScreen.screenState == -1);
        press(SELECT);
        waitFor("the world", () -> !GameScreen.active && GameResources.running);
    }

    /**
     * Presses and releases a key, then waits until a later frame has begun after it was read. A
     * soft key counts only while it is down, so it is held until a frame has read it.
     */
    static void press(int keyCode) {
        canvas.keyPressed(keyCode);
        if (keyCode == LEFT_SOFT || keyCode == RIGHT_SOFT) {
            frames(2);
        }
        canvas.keyReleased(keyCode);
        waitFor("the key to be read", () -> field(KeyStateCanvas.class, "pressed") == 0);
        frames(1);
    }

    /** A direction tap starts one step, which takes eight frames. */
    static void step(int keyCode) {
        press(keyCode);
        frames(9);
    }

    /** Waits until the frame loop has started count new frames. */
    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            long start = field(GameCanvas.class, "frameStart");
            waitFor("a new frame", () -> field(GameCanvas.class, "frameStart") != start);
        }
    }

    /** The player's cell on the board. */
    static void assertAt(int row, int col) {
        Assert.assertEquals("row", row, GameResources.boardRow);
        Assert.assertEquals("column", col, GameResources.boardCol);
    }

    /** The strings the title, menu and info screens draw in their current state. */
    static List<String> screenText() {
        List<String> drawn = new ArrayList<>();
        Graphics recorder = new Graphics() {
            public void drawString(String text, int x, int y, int anchor) {
                drawn.add(text);
            }

            public void drawImage(Image image, int x, int y, int anchor) {
            }

            public void setFont(Font font) {
            }

            public void setColor(int red, int green, int blue) {
            }

            public void fillRect(int x, int y, int width, int height) {
            }
        };
        waitFor("the screen to draw text", () -> {
            canvas.scene.screens.needsRedraw = true;
            canvas.scene.screens.render(recorder);
            return !drawn.isEmpty();
        });
        return drawn;
    }

    /** The text in the message box below its speaker line. */
    static String boxText() {
        StringBuilder text = new StringBuilder();
        Vector lines = canvas.scene.overlay.lines;
        for (int i = 1; i < lines.size(); i++) {
            text.append(lines.elementAt(i));
        }
        return text.toString();
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static long field(Class<?> owner, String name) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            return ((Number) f.get(canvas)).longValue();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
