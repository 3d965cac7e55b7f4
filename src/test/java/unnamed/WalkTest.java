package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One start of the MIDlet: walking on stage 0 from the start cell at board row 12, column 3. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WalkTest {

    @BeforeClass
    public static void start() {
        toMenu();
        newGame();
    }

    @Test
    public void step1WalkingOverFloorIntoAWallAndThroughADoor() {
        step(LEFT);
        assertAt(11, 3);
        step(UP);
        assertAt(11, 2);
        step(LEFT);
        assertAt(11, 2);
        step(DOWN);
        assertAt(11, 3);
        assertEquals(12, BoardView.scrollRow);
        step(LEFT);
        assertAt(9, 3);
        assertEquals(7, BoardView.scrollRow);
        assertEquals(3, BoardView.scrollCol);
        assertEquals(5, GameResources.playerRow);
    }

    @Test
    public void step2EdgeExitShiftsTheViewByFiveAndTheDoorBackLeadsHome() {
        // The room of rows 7..9 opens on its right edge (kind 3) and has a door below (kind 15).
        assertEquals(3, GameScene.tileMap[5][6]);
        assertEquals(15, GameScene.tileMap[6][3]);
        step(DOWN);
        step(DOWN);
        assertAt(9, 5);
        step(DOWN);
        assertAt(9, 6);
        assertEquals(1, GameResources.playerCol);
        assertEquals(8, BoardView.scrollCol);
        step(UP);
        step(UP);
        step(UP);
        step(RIGHT);
        assertAt(11, 3);
        assertEquals(1, GameResources.playerRow);
        assertEquals(13, BoardView.scrollRow);
    }
}
