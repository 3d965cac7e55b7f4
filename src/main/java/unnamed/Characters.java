/*
 * Holds a vector of int[] records, one per character, and draws whichever record setIndex picked.
 * The value in slot 3 chooses between two sprite sheets loaded at construction, and slot 2 is
 * passed to Sprite.drawAnchored as the frame to draw.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Characters {

    public int talkingTo = -1;
    public Vector items;
    private int index;
    /**
     * Five-int placeholder so paint and getId work before setIndex: slot 2 is the frame, 3
     * picks the sprite, 4 is the id.
     */
    private int[] current = new int[5];
    public int x;
    public int y;
    public int[] values;
    private Sprite headSprite;
    private Sprite tailSprite;

    public Characters() {
        init();
    }

    private void init() {
        items = new Vector();
        headSprite = new Sprite(GameResources.loadImageById(9), 24, 37);
        // Because of the anchor, the point drawn at paint's (x, y) is 10,30 inside the 24x37 frame
        // rather than the frame's top-left corner.
        headSprite.setAnchor(10, 30);
        tailSprite = new Sprite(GameResources.loadImageById(10), 40, 25);
        tailSprite.setAnchor(20, 15);
    }

    public final void paint(Graphics g, int x, int y) {
        switch (current[3]) {
            case 0:
                headSprite.drawAnchored(g, x, y, getFrame());
                break;
            case 1:
                tailSprite.drawAnchored(g, x, y, getFrame());
                break;
            // Any slot-3 value other than 0 or 1 draws nothing.
            default:
                break;
        }
    }

    public final void setIndex(int index) {
        this.index = index;
        // An index outside items throws ArrayIndexOutOfBoundsException, and any element that is
        // not an int[] throws ClassCastException.
        current = (int[]) items.elementAt(this.index);
    }

    private int getFrame() {
        return current[2];
    }

    public final int getId() {
        return current[4];
    }
}
