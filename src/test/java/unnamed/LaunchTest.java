/*
 * Launching without payment must end the MIDlet before the game builds its board or shows any
 * screen.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

import src.main.Midlet;

public class LaunchTest {

    @Test
    public void unpaidTrialCheckEndsTheMidletBeforeAnyCanvas() {
        // false leaves the billing check with its unpaid answer.
        Phone.launch(false);
        assertFalse("the MIDlet was destroyed", MIDletBridge.getCurrentMIDlet() instanceof Midlet);
        assertNull("no board was built", GameScene.level);
        assertFalse(GameScreen.active);
    }
}
