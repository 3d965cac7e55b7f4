/*
 * Checks that each key press is read once and goes to the menu, the walking controller or the open
 * message box, depending on the flags.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import org.junit.Test;

/** GameCanvas and KeyStateCanvas: one-shot keys, and routing by the screen and overlay flags. */
public class InputTest {

    @Test
    public void keysFireOnceAndGoToMenuControllerOrMessageBoxByFlags() {
        toMenu();
        press(DOWN);
        assertEquals("a tap between two frames is seen once", 1, GameScreen.menuIndex);
        // Held across six frames, DOWN still moves the cursor only from 1 to 2.
        canvas.keyPressed(DOWN);
        frames(6);
        canvas.keyReleased(DOWN);
        frames(2);
        assertEquals("a held key fires once", 2, GameScreen.menuIndex);
        press(UP);
        press(UP);
        newGame();

        step(LEFT);
        // A new game starts on board row 12, so one step left gives 11 and the later RIGHT returns
        // to 12.
        assertEquals("the controller walks", 11, GameResources.boardRow);
        step(RIGHT);
        press(DOWN);
        frames(9);
        press(SELECT);
        waitFor("the first line", () -> GameResources.textBoxOpen);
        Object line = canvas.scene.overlay.lines.elementAt(1);
        // With the box open, LEFT leaves the row at 12, key 1 opens no screen and the shown line
        // stays the same.
        step(LEFT);
        press(KEY_1);
        assertEquals("the message box takes the arrows", 12, GameResources.boardRow);
        assertFalse("and key 1", GameScreen.active);
        assertEquals(line, canvas.scene.overlay.lines.elementAt(1));
        press(RIGHT_SOFT);
        waitFor("the next line", () -> GameResources.textBoxOpen && !line.equals(canvas.scene.overlay.lines.elementAt(1)));
        assertTrue(GameResources.talking);
    }
}
