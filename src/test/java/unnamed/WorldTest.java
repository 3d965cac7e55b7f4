/*
 * Plays one MIDlet session through a new game in a fixed order: the intro, a talk on stage 0, the
 * clue list, a pause on hide, the carriage trip to stage 1, save and load, and the pause menu. All
 * steps share the game's static state, so the name-sorted order makes each test begin where the
 * one before ended, and renaming a method can break the chain. Each step feeds key presses and
 * frame waits, then checks static fields of GameScreen, GameResources and GameScene.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One start of the MIDlet: a new game played from its first cell through the main jobs. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorldTest {

    /**
     * Runs once for the class and stops at the menu, so step1 itself is what starts the new game.
     */
    @BeforeClass
    public static void start() {
        toMenu();
    }

    @Test
    public void step1NewGamePlaysTheIntroThenOpensStageZero() {
        press(SELECT);
        // State -1 is the intro text screen, recognised by its opening line.
        assertEquals(-1, GameScreen.screenState);
        assertTrue(String.join("", canvas.scene.overlay.lines).startsWith("我的一生中经历过许多离奇的案件"));
        press(SELECT);
        waitFor("the world", () -> !GameScreen.active);
        assertTrue(canvas.scene.overlay.lines.isEmpty());
        assertEquals(0, GameResources.stage);
        assertAt(12, 3);
    }

    @Test
    public void step2TalkingPlaysEachLineThenTheIdleLine() {
        // SELECT before facing anybody must start no talk; the DOWN press then turns the player
        // toward the character.
        press(SELECT);
        frames(2);
        assertFalse("nobody is faced yet", GameResources.talking);
        press(DOWN);
        press(SELECT);
        frames(2);
        // Talk is refused while the step is still running, and the nine frames that follow let it
        // finish.
        assertFalse("no talk while the step runs", GameResources.talking);
        frames(9);
        press(SELECT);
        String[][] lines = {
            {"华生:", "福尔摩斯，有位漂亮的女士已经等你很久了"},
            {"福尔摩斯:", "她找我有什么事吗?"},
            {"华生:", "她要见到你本人才说，我就让她在你的房间里等了"},
            {"福尔摩斯:", "谢谢华生！哦 对了 帮我把洗澡水烧好！"},
            {"华生:", "该死 我又不是你的佣人。"}};
        for (int i = 0; i < lines.length; i++) {
            waitFor("line " + i, () -> GameResources.textBoxOpen);
            assertEquals(1, GameScene.characters.talkingTo);
            assertArrayEquals(lines[i], new String[] {(String) canvas.scene.overlay.lines.elementAt(0), boxText()});
            press(SELECT);
        }
        assertFalse(GameResources.textBoxOpen);
        assertFalse(GameResources.talking);
        // The scripted talk adds one clue, and the idle line heard afterwards must not add
        // another.
        assertEquals(1, GameResources.cluesFound);
        press(SELECT);
        waitFor("the idle line", () -> GameResources.textBoxOpen);
        assertEquals("快点去吧，我现在很忙", boxText());
        press(SELECT);
        assertEquals(1, GameResources.cluesFound);
    }

    @Test
    public void step3ClueListOpensAndClosesWithKeyOne() {
        // KEY_1 both opens the clue list, state 8, and closes it again.
        press(KEY_1);
        assertEquals(8, GameScreen.screenState);
        assertTrue(GameScreen.active);
        assertTrue(screenText().contains("1 奇怪的拜访者"));
        press(KEY_1);
        assertFalse(GameScreen.active);
    }

    @Test
    public void step4HidingTheCanvasPausesAndConfirmResumes() {
        // Calling hideNotify directly stands for the platform hiding the canvas; state 6 is the
        // pause screen.
        canvas.hideNotify();
        assertEquals(6, GameScreen.screenState);
        assertTrue(GameScreen.active);
        press(SELECT);
        assertFalse(GameScreen.active);
    }

    @Test
    public void step5CarriageListClosesAndTravelsToTheManor() {
        press(UP);
        frames(9);
        press(SELECT);
        waitFor("the destination list", () -> GameResources.choicesOpen);
        assertArrayEquals(new int[] {5, 2, 4, 6, 0}, canvas.scene.overlay.choices);
        // Cancelling with the right soft key closes the list and ends the talk, and moving left
        // and back shows walking still works.
        press(RIGHT_SOFT);
        assertFalse(GameResources.choicesOpen);
        assertFalse(GameResources.talking);
        step(LEFT);
        assertAt(11, 3);
        step(RIGHT);
        press(UP);
        frames(9);
        press(SELECT);
        waitFor("the destination list", () -> GameResources.choicesOpen);
        // DOWN moves the choice from 5 to 2, the entry that leads to stage 1.
        press(DOWN);
        press(SELECT);
        waitFor("stage 1", () -> GameResources.stage == 1);
        assertEquals("庄园", GameScene.labels[GameResources.stage + 1]);
        assertAt(15, 3);
        frames(2);
        assertFalse(GameResources.talking);
    }

    @Test
    public void step6SaveThenLoadBringsBackStagePositionAndClues() {
        press(LEFT_SOFT);
        press(DOWN);
        press(DOWN);
        press(SELECT);
        assertEquals(2, GameScreen.screenState);
        press(SELECT);
        assertEquals(0, GameScreen.screenState);
        press(SELECT);
        assertFalse(GameScreen.active);
        // Moving to column 14 after saving lets the load prove that it puts the player back at 15.
        step(LEFT);
        assertAt(14, 3);

        press(LEFT_SOFT);
        press(DOWN);
        press(DOWN);
        press(DOWN);
        press(SELECT);
        assertEquals(3, GameScreen.screenState);
        press(SELECT);
        assertFalse(GameScreen.active);
        assertEquals(1, GameResources.stage);
        assertAt(15, 3);
        assertEquals(1, GameResources.cluesFound);
    }

    @Test
    public void step7PauseMenuResumesAndRestarts() {
        press(LEFT_SOFT);
        assertEquals(0, GameScreen.screenState);
        assertEquals(7, screenText().size());
        press(SELECT);
        assertFalse(GameScreen.active);
        press(LEFT_SOFT);
        // The second pause entry restarts, going back to the intro state -1.
        press(DOWN);
        press(SELECT);
        assertEquals(-1, GameScreen.screenState);
        assertTrue(GameScreen.active);
        assertFalse(canvas.scene.overlay.lines.isEmpty());
    }
}
