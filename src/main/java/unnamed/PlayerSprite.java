/*
 * Drives the player's sprite on the board. setAll registers one animation per entry, setSheet
 * binds the image and the current GameScene.level, face switches the animation by direction, and
 * moveTo places the sprite at a board cell's pixel position. frameFlags and state both record the
 * last direction chosen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PlayerSprite extends Sprite {
    public BoardView view;
    public int[] frameFlags = new int[5];
    public int state = 0;

    public PlayerSprite(int x, int y) {
        super(x, y);
    }

    public final void setAll(int[][] frames, int[] delays) {
        // frames and delays are read in parallel, so delays needs at least frames.length entries
        // or the loop throws ArrayIndexOutOfBoundsException.
        for (int k = 0; k < frames.length; k++) {
            addAnimation(frames[k], delays[k]);
        }
    }

    public final void setSheet(Image image) {
        this.view = GameScene.level;
        setImage(image);
    }

    public final void render(Graphics g) {
        draw(g);
    }

    /**
     * Selects direction 1..4. The animation index resets only when the direction changes, so
     * repeating a direction does not restart its animation. 0 and other values do nothing.
     */
    public final void face(int dir) {
        // Directions map to animation indexes out of order: 1 gives 0, 2 gives 2, 3 gives 3 and 4
        // gives 1.
        switch (dir) {
            case 0:
                return;
            case 1:
                if (this.frameFlags[1] == 0) {
                    this.animIndex = 0;
                }
                select(1);
                return;
            case 2:
                if (this.frameFlags[2] == 0) {
                    this.animIndex = 2;
                }
                select(2);
                return;
            case 3:
                if (this.frameFlags[3] == 0) {
                    this.animIndex = 3;
                }
                select(3);
                return;
            case 4:
                if (this.frameFlags[4] == 0) {
                    this.animIndex = 1;
                }
                select(4);
                return;
            default:
                return;
        }
    }

    /**
     * Leaves exactly one flag set.
     */
    private void select(int dir) {
        for (int i = 0; i < this.frameFlags.length; i++) {
            this.frameFlags[i] = 0;
        }
        this.frameFlags[dir] = 1;
        this.state = dir;
    }

    /**
     * Needs setSheet first, which takes view from GameScene.level.
     */
    public final void moveTo(int row, int col) {
        // The +6 shifts the anchor six pixels below the cell's pixelY.
        setAnchoredPosition(this.view.pixelX(row, col), this.view.pixelY(row, col) + 6);
    }

    public final void reset() {
    	setTimer(0);
    }
}
