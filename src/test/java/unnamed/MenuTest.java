/*
 * Runs the menu flow on one shared launch: the splash countdown, cursor wrapping, the about and
 * help screens, loading with no save, and exit. The steps run in name order, and each one starts
 * from the state the previous one left.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import src.main.Midlet;

/** One start of the MIDlet: splash, main menu, info screens, load without a save, exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

    @BeforeClass
    public static void start() {
        launch(true);
    }

    @Test
    public void step1SplashOpensTheMenuOnlyAfterItsCountdown() {
        // SELECT is ignored while the countdown runs, so the state stays -2 until timer reaches 0.
        assertTrue("the countdown is still running", GameScreen.timer >= 2);
        press(SELECT);
        assertEquals(-2, GameScreen.screenState);
        waitFor("the countdown", () -> GameScreen.timer == 0);
        press(SELECT);
        assertEquals(0, GameScreen.screenState);
        List<String> text = screenText();
        assertArrayEquals(new String[] {"开始游戏", "载  入", "关  于", "帮  助", "退  出"}, text.toArray());
    }

    @Test
    public void step2MenuCursorWrapsAtBothEnds() {
        // From the first entry, UP wraps to index 4 and DOWN wraps back to 0.
        press(UP);
        assertEquals(4, GameScreen.menuIndex);
        press(DOWN);
        assertEquals(0, GameScreen.menuIndex);
    }

    @Test
    public void step3AboutAndHelpShowTheirTextAndConfirmReturns() {
        // Two DOWNs reach index 2, which opens screen 4. The later three DOWNs reach index 3 and
        // screen 5, which counts on the cursor being back on entry 0 after the return.
        press(DOWN);
        press(DOWN);
        press(SELECT);
        assertEquals(4, GameScreen.screenState);
        assertTrue(String.join("", canvas.scene.overlay.lines).startsWith("示例发行有限公司代理发行"));
        press(SELECT);
        assertEquals(0, GameScreen.screenState);
        assertTrue(canvas.scene.overlay.lines.isEmpty());

        press(DOWN);
        press(DOWN);
        press(DOWN);
        press(SELECT);
        assertEquals(5, GameScreen.screenState);
        assertTrue(String.join("", canvas.scene.overlay.lines).contains("5键:确认键"));
        press(SELECT);
        assertEquals(0, GameScreen.screenState);
    }

    @Test
    public void step4LoadWithNoSaveStaysOnTheLoadScreen() {
        press(DOWN);
        press(SELECT);
        assertEquals(3, GameScreen.screenState);
        // With no record saved, SELECT keeps the load screen and starts no game; RIGHT_SOFT goes
        // back.
        press(SELECT);
        assertEquals(3, GameScreen.screenState);
        assertTrue(GameScreen.active);
        assertFalse(GameResources.gameStarted);
        press(RIGHT_SOFT);
        assertEquals(0, GameScreen.screenState);
    }

    @Test
    public void step5ExitEndsTheFrameLoopAndDestroysTheMidlet() throws InterruptedException {
        press(UP);
        // Raw key calls replace press here, because press waits for frames, and frames stop once
        // the loop ends.
        canvas.keyPressed(SELECT);
        canvas.keyReleased(SELECT);
        canvas.thread.join(20000);
        assertFalse(canvas.thread.isAlive());
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Midlet);
    }
}
