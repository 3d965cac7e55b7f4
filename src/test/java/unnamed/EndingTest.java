/*
 * Plays the last conversation from a save. A hand-written record is loaded from the menu and the
 * clue list is checked. The player then walks to character 3 and confirms through the dialogue
 * until the closing screen, whose confirm returns to the main menu.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.List;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class EndingTest {

    /** A save record in SaveManager's layout: stage 1, scene 19, clue 50, beside character 3. */
    private static void writeLastBeatSave() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // In save order these are stage, board row, board column, player row, player column, story
        // scene and clues found.
        for (int value : new int[] {1, 3, 5, 3, 3, 19, 50}) {
            out.writeInt(value);
        }
        RecordStore store = RecordStore.openRecordStore("GameRecord", true);
        store.addRecord(bytes.toByteArray(), 0, bytes.size());
        store.closeRecordStore();
    }

    @Test
    public void lastConversationEndsOnTheClosingScreenAndConfirmReturnsToTheMenu() throws Exception {
        toMenu();
        // The record is written after toMenu so it lands in the in-memory record store of the
        // running MIDlet.
        writeLastBeatSave();
        // DOWN moves to the second menu entry, the first SELECT opens the load screen and the
        // second loads the record.
        press(DOWN);
        press(SELECT);
        press(SELECT);
        assertFalse(GameScreen.active);
        assertEquals(50, GameResources.cluesFound);

        press(KEY_1);
        List<String> text = screenText();
        assertEquals(List.of("50黄金的真相", "49原来是黄金！", "48神奇的巧合", "47彼得的礼物", "46庄园的暴风雨",
                "45数字之迷", "44未解之谜", "43真相浮出水面"), text.subList(2, 10));
        press(KEY_1);

        press(UP);
        frames(9);
        press(SELECT);
        waitFor("the first line", () -> GameResources.textBoxOpen);
        assertEquals(3, GameScene.characters.talkingTo);
        for (int i = 0; i < 30 && GameScreen.screenState != 7; i++) {
            press(SELECT);
        }
        assertEquals(7, GameScreen.screenState);
        assertTrue(GameScreen.active);
        assertTrue(screenText().contains("本案到此结束！"));
        press(SELECT);
        assertEquals(0, GameScreen.screenState);
        assertArrayEquals(new String[] {"开始游戏", "载  入", "关  于", "帮  助", "退  出"}, screenText().toArray());
    }
}
