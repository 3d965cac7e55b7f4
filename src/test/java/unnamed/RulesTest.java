/*
 * Tests the game's building blocks directly on one launched MIDlet left on its splash screen:
 * message box paging, queuing and choices, dialogue endings, save round trips, board tile drawing,
 * table loading, grid marking and tile range checks. Each test builds its own objects but shares
 * the static fields of GameResources, so it sets every field it then reads.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on, on the device of a started MIDlet left on its splash screen. */
public class RulesTest {

    private static GameScene scene;

    @BeforeClass
    public static void start() {
        Phone.launch(true);
        scene = Phone.canvas.scene;
    }

    /**
     * Copies the box's Vector of lines into an array so assertArrayEquals can compare them.
     */
    private static String[] lines(MessageBox box) {
        String[] all = new String[box.lines.size()];
        box.lines.copyInto(all);
        return all;
    }

    @Test
    public void messageBoxBreaksPagesAndQueues() {
        MessageBox box = new MessageBox(scene);
        // The two characters slash and n break a line, and width 160 keeps both halves whole.
        box.splitLines("甲乙/n丙", 160, true);
        assertArrayEquals(new String[] {"甲乙", "丙"}, lines(box));
        box.clear();
        String wide = "这是一段很长的文字，它必须在窄框里换行";
        // Width 40 forces wrapping, and the joined lines equal the input, so no character is lost
        // or added.
        box.splitLines(wide, 40, true);
        assertTrue(box.lines.size() > 1);
        assertEquals(wide, String.join("", lines(box)));
        box.clear();

        box.show("1/n2/n3/n4/n5/n6/n7", 160, 3, true, -1);
        box.onKey(256);
        assertArrayEquals(new String[] {"4", "5", "6", "7"}, lines(box));
        // scrollOffset moves one line at a time and stays between 0 and 3 for these lines.
        box.scrollList(1);
        assertEquals(3, box.scrollOffset);
        box.scrollList(1);
        assertEquals("the last page does not scroll on", 3, box.scrollOffset);
        box.scrollList(-1);
        box.scrollList(-1);
        assertEquals("scrolling stops at the top", 0, box.scrollOffset);
        box.onKey(256);
        assertArrayEquals(new String[] {"7"}, lines(box));
        box.onKey(256);
        assertFalse(GameResources.textBoxOpen);

        // A second modal show waits behind the shown text. Each confirm shows the next text, and
        // the last confirm closes the box.
        box.show("first", 160, 3, true, -1);
        box.show("second", 160, 3, true, -1);
        assertArrayEquals(new String[] {"first"}, lines(box));
        box.onKey(256);
        assertArrayEquals(new String[] {"second"}, lines(box));
        assertTrue(GameResources.textBoxOpen);
        box.onKey(256);
        assertFalse(GameResources.textBoxOpen);

        box.show("first", 160, 3, true, -1);
        box.show("second", 160, 3, false, -1);
        assertArrayEquals("a non-modal text replaces the shown one", new String[] {"second"}, lines(box));
        box.clear();
        // With last argument 0, a queued text must wrap exactly like the same text shown first in
        // a fresh box.
        MessageBox alone = new MessageBox(scene);
        alone.show(wide, 100, 3, true, 0);
        box.show("甲", 100, 3, true, 0);
        box.show(wide, 100, 3, true, 0);
        box.onKey(256);
        assertArrayEquals("a queued text wraps beside the option sprite too", lines(alone), lines(box));
        box.clear();
    }

    @Test
    public void messageBoxChoicesWrapAndAreTakenOnce() {
        MessageBox box = new MessageBox(scene);
        box.setChoices(new int[] {5, 2, 0});
        // From index 0, key 2 wraps to the last index, 2. Two key 64 presses then go from 2 to 0
        // to 1.
        box.onKey(2);
        assertEquals(2, box.selectedChoice);
        box.onKey(64);
        box.onKey(64);
        assertEquals(1, box.selectedChoice);
        // Before confirm, nothing is taken. After it, takeChoice gives the value at the selected
        // index, choices[1] = 2, and then -1 again.
        assertEquals(-1, box.takeChoice());
        box.onKey(256);
        assertFalse(GameResources.choicesOpen);
        assertEquals(2, box.takeChoice());
        assertEquals(-1, box.takeChoice());
    }

    @Test
    public void dialogueEndsUnknownCharactersKeepsIdleStageAndClosesOnChoiceZero() {
        MessageBox box = new MessageBox(scene);
        DialogueScript script = new DialogueScript(box, scene);
        Characters characters = new Characters();

        // An id with no script ends the talk and shows nothing.
        characters.talkingTo = 99;
        GameResources.talking = true;
        script.play(characters, scene.player);
        assertFalse(GameResources.talking);
        assertTrue(box.lines.isEmpty());

        // Character 1 at five clues gives a single reply and leaves cluesFound unchanged.
        characters.talkingTo = 1;
        GameResources.cluesFound = 5;
        GameResources.talking = true;
        script.play(characters, scene.player);
        assertArrayEquals(new String[] {"华生:", "快点去吧，我现在很忙"}, lines(box));
        assertEquals(5, GameResources.cluesFound);
        assertFalse(GameResources.talking);
        box.clear();

        // Character 12 offers {5, 2, 4, 6, 0} on the second play. Key 2 wraps the cursor to index
        // 4, value 0, and the third play ends the talk without changing stage or row.
        characters.talkingTo = 12;
        GameResources.stage = 0;
        GameResources.boardRow = 12;
        GameResources.talking = true;
        script.play(characters, scene.player);
        script.play(characters, scene.player);
        assertArrayEquals(new int[] {5, 2, 4, 6, 0}, box.choices);
        box.onKey(2);
        box.onKey(256);
        script.play(characters, scene.player);
        assertFalse(GameResources.talking);
        assertEquals(0, GameResources.stage);
        assertEquals(12, GameResources.boardRow);
    }

    @Test
    public void saveManagerRestoresEveryFieldInItsOwnPlace() {
        SaveManager saves = new SaveManager();
        GameResources.stage = 1;
        GameResources.boardRow = 2;
        GameResources.boardCol = 3;
        GameResources.playerRow = 4;
        GameResources.playerCol = 5;
        GameResources.storyScene = 6;
        GameResources.cluesFound = 7;
        // The seven values all differ, so a field saved or loaded into another's place would fail
        // the comparison.
        saves.save();
        GameResources.resetState();
        assertTrue(saves.load());
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7}, new int[] {GameResources.stage,
            GameResources.boardRow, GameResources.boardCol, GameResources.playerRow,
            GameResources.playerCol, GameResources.storyScene, GameResources.cluesFound});
    }

    @Test
    public void boardViewPaintsCornerTilesOverTheFloorAndADoorOnTheTopRow() throws Exception {
        BoardView view = new BoardView();
        List<String> tileDraws = new ArrayList<>();
        // Reflection swaps the private buffer for a Graphics that records the clip origin of every
        // drawImage.
        Field buffer = BoardView.class.getDeclaredField("bufferGraphics");
        buffer.setAccessible(true);
        buffer.set(view, new Graphics() {
            private String clip;

            public void setClip(int x, int y, int width, int height) {
                clip = x + "," + y;
            }

            public void drawImage(Image image, int x, int y, int anchor) {
                tileDraws.add(clip);
            }

            public void setFont(Font font) {
            }

            public void setColor(int red, int green, int blue) {
            }

            public void fillRect(int x, int y, int width, int height) {
            }
        });
        GameResources.resetState();
        view.update();
        view.scroll(0, 0);
        // Two draws at one clip origin mean the corner tile was painted over the floor of cell (1,
        // 2).
        assertEquals("a floor cell gets its corner tile over it", 2,
                Collections.frequency(tileDraws, (view.pixelX(1, 2) - 15) + "," + (view.pixelY(1, 2) - 60)));

        // Row 11 with scroll row 9 puts a door on the local top row, and the test expects kind 14
        // there.
        GameResources.boardRow = 11;
        BoardView.scrollRow = 9;
        view.scroll(0, 0);
        assertEquals("a door on the top row leads up", 14, view.cellKinds[0][3]);
    }

    @Test
    public void byteTableLoaderLeavesTablesNullForAnUnknownIndex() {
        ByteTableLoader loader = new ByteTableLoader();
        // Neither index 0 nor index 7 loads a table, so all four fields are null afterwards.
        loader.loadTables(0);
        loader.selectPatterns(0, 0);
        loader.loadTables(7);
        loader.selectPatterns(0, 7);
        assertNull(loader.primaryCodes);
        assertNull(loader.secondaryCodes);
        assertNull(ByteTableLoader.tableRows);
        assertNull(ByteTableLoader.patterns);
    }

    @Test
    public void gridMarksInteriorCellsOfTheTypeWithTheirNeighbours() {
        // A 5x5 source filled with 16, with two cells of 20 and type 7: (2,2) inside and (0,4) on
        // the border.
        byte[][] source = new byte[5][5];
        byte[][] types = new byte[5][5];
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                source[i][j] = 16;
            }
        }
        source[2][2] = 20;
        types[2][2] = 7;
        source[0][4] = 20;
        types[0][4] = 7;
        Grid grid = new Grid(5, 5);
        grid.build((byte) 7, source, types);
        // The interior cell of the type is solid and marked, while its neighbour (1,3) is marked
        // but not solid.
        assertTrue(grid.cells[2][2].solid && grid.cells[2][2].marked);
        assertTrue(!grid.cells[1][3].solid && grid.cells[1][3].marked);
        assertFalse("only its neighbours are marked", grid.cells[0][0].marked);
        assertFalse("a border cell of the type is not marked", grid.cells[0][4].marked);
    }

    @Test
    public void tileMapRejectsCellsAndTilesOutOfRange() {
        TileMap map = new TileMap(7, 7, GameResources.loadImageById(0), 30, 24);
        // Cell (6,6) with tile 48 is accepted, while row 7 and tiles 49 or -1 throw.
        map.setTile(6, 6, 48);
        assertThrows(IndexOutOfBoundsException.class, () -> map.setTile(7, 0, 1));
        assertThrows(IndexOutOfBoundsException.class, () -> map.setTile(0, 0, 49));
        assertThrows(IndexOutOfBoundsException.class, () -> map.setTile(0, 0, -1));
    }
}
