/*
 * Records key state as bit masks on a full-screen Nokia canvas. pressKey sets a bit for each key,
 * releaseKey marks release bits by game action, and takePressed polls the result.
 */
package unnamed;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Image;

public abstract class KeyStateCanvas extends FullCanvas {

    private int pressed;
    private int released;

    public KeyStateCanvas() {
        Image.createImage(GameResources.screenWidth, GameResources.screenHeight);
    }

    public final int takePressed() {
        int state = pressed;
        // A key pressed and released between two polls is still reported once, and then its bit is
        // cleared.
        pressed &= ~released;
        released = 0;
        return state;
    }

    public final void flush() {
        repaint();
        serviceRepaints();
    }

    public final boolean pressKey(int key) {
        if (key != 0) {
            // Java masks an int shift count to 5 bits, so a key of 33 sets the same bit as a key
            // of 1.
            int bit = 1 << key;
            pressed |= bit;
            released &= ~bit;
        }
        return false;
    }

    public final void releaseKey(int key) {
        int action;
        if ((action = getGameAction(key)) != 0) {
            int bit = 1 << action;
            released |= bit;
        }
    }

    public final void setFullScreenMode(boolean fullScreen) {
    }
}
