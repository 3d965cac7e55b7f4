/*
 * Draws cells cut from a sprite sheet of equal-sized frames, numbered row by row. Up to ten
 * animations can be stored. Each has a list of frame numbers, a delay and a tick timer, and the
 * frame shown is the timer divided by the delay.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {
    
    public int[][] frames;
    public int[] timers;
    public int frameCount = 0;
    public int animIndex = 0;
    public int[] frameDelays;
    private int anchorX = 0;
    private int anchorY = 0;
    public Image image;
    public int columns;

    public Sprite(Image image, int frameWidth, int frameHeight) {
        this(frameWidth, frameHeight);
        this.setImage(image);
    }

    public Sprite(int width, int height) {
        super(width, height);
        // Capacity is fixed at ten, so an eleventh addAnimation throws
        // ArrayIndexOutOfBoundsException.
        this.frames = new int[10][];
        this.timers = new int[10];
        this.frameDelays = new int[10];
    }

    public final void setImage(Image newImage) {
        if (image != null) {
            image = null;
        }
        this.image = newImage;
        // A 96-pixel-wide sheet with 24-pixel frames gives 4 columns, and any partial column at
        // the right edge is ignored.
        this.columns = this.image.getWidth() / this.width;
        this.image.getHeight();
    }

    public final void drawFrame(Graphics g, int frameIndex) {
        // With 4 columns, frame 6 is found at column 2, row 1.
        drawAt(g, frameIndex % columns, frameIndex / columns);
    }

    private void drawAt(Graphics g, int x, int y) {
        drawCell(g, posX, posY, x, y);
    }

    private void drawCell(Graphics g, int screenX, int screenY, int tileX, int tileY) {
        // The clip limits drawing to one frame-sized cell. The whole sheet is shifted left and up
        // so that the chosen cell lands on the screen position, and then the clip is reset to the
        // full screen.
        g.setClip(screenX, screenY, width, height);
        g.drawImage(image, screenX - tileX * width, screenY - tileY * height, Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, GameResources.screenWidth, GameResources.screenHeight);
    }

    public final void drawAnchored(Graphics g, int renderX, int renderY, int frameIndex) {
        // Subtracting the anchor makes (renderX, renderY) the anchor point instead of the cell's
        // top-left corner.
        drawCell(g, renderX - anchorX, renderY - anchorY, frameIndex % columns, frameIndex / columns);
    }

    public final void addAnimation(int[] f, int delay) {
        this.frameDelays[this.frameCount] = delay;
        this.frames[this.frameCount] = f;
        this.timers[this.frameCount] = 0;
        ++this.frameCount;
    }

    public final void draw(Graphics g) {
        // With a delay of 3 and a timer of 7, entry 7/3 = 2 of the current frame list is drawn.
        drawFrame(g, this.frames[animIndex][this.timers[this.animIndex] / this.frameDelays[animIndex]]);
    }

    public final void translate(int x, int y) {
        this.posX += x;
        this.posY += y;
    }

    public final void setAnchor(int x, int y) {
        this.anchorX = x;
        this.anchorY = y;
    }

    public final void setAnchoredPosition(int x, int y) {
        this.posX = x - anchorX;
        this.posY = y - anchorY;
    }

    private void advanceTimer(int timerIndex) {
        // The timer wraps at frames times delay, so 4 frames with a delay of 3 cycle through ticks
        // 0 to 11.
        this.timers[timerIndex] = (this.timers[timerIndex] + 1) % (this.frames[timerIndex].length * this.frameDelays[timerIndex]);
    }

    public final void nextFrame() {
        advanceTimer(animIndex);
    }

    public final void setTimer(int value) {
        // The value must be below the frame count times the delay, or draw reads past the end of
        // the frame list.
        timers[animIndex] = value;
    }
    
}
