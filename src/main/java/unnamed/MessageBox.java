/*
 * Text for a box is queued by show() and split into display lines by splitLines(). drawBottom() or
 * drawAt() draws the current page, and advance(), reached from onKey, pages through the lines and
 * then through queued texts until clear() closes the box. A choice menu drawn by drawTop() lists
 * GameScene.labels entries, and confirming stores the picked entry for a single takeChoice() call.
 * Both panels slide in over a few frames, and showMessage() keeps a separate set of centred lines
 * that drawOverflow() shows for 61 calls.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws a paged text box with a queue of texts, a choice menu and a short-lived overflow message.
 * The textBoxOpen and choicesOpen flags make GameCanvas send keys to onKey.
 */
public final class MessageBox {
    private Font font;
    public Vector lines;
    private Vector queue;
    private int optionIndex;
    private Sprite optionSprite;
    public Image arrowImage;
    public Sprite borderSprite;
    /**
     * Size of one border sprite cell; fillPanel tiles the panel edges in steps of these.
     */
    public int cellWidth = 16;
    public int cellHeight = 15;
    /**
     * Indices into GameScene.labels; selectedChoice is a position within this array.
     */
    public int[] choices;
    public int selectedChoice = 0;
    /**
     * -1 means no confirmed choice is waiting.
     */
    public int pendingChoice = -1;
    public int boxWidth = 156;
    public int lineHeight;
    /**
     * introFrames drives the menu's slide and openFrames the text box's; each stops counting at
     * speed + 3.
     */
    public int introFrames = 0;
    public int linesPerPage = 0;
    /**
     * Index of the first line drawn; show() resets it and scrollList moves it.
     */
    public int scrollOffset = 0;
    /**
     * Counts drawOverflow calls since the last showMessage.
     */
    public int idleFrames = 0;
    public int openFrames = 0;
    public boolean modal;
    private Vector overflowLines;
    public GameScene owner;

    public MessageBox(GameScene owner) {
        this.owner = owner;
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.lineHeight = this.font.getHeight();
        this.lines = new Vector();
        this.borderSprite = new Sprite(GameResources.loadImage("/res/select.png"), this.cellWidth, this.cellHeight);
        this.arrowImage = GameResources.loadImage("/res/hand.png");
        this.queue = new Vector();
        this.overflowLines = new Vector();
        this.optionSprite = new Sprite(GameResources.loadImageById(7), 50, 60);
    }

    /**
     * Setting choicesOpen routes keys to onKey; selectedChoice keeps whatever value it already
     * had.
     */
    public final void setChoices(int[] choices) {
        this.choices = choices;
        GameResources.choicesOpen = true;
    }

    /**
     * Returns the choice only once; a second call gives -1 until another choice is confirmed.
     */
    public final int takeChoice() {
        int choice = this.pendingChoice;
        this.pendingChoice = -1;
        return choice;
    }

    /**
     * A non-modal call drops the shown lines and queued texts first. Only the first queued text
     * is split now; later ones are split when advance reaches them. With an option sprite the wrap
     * width is 40 pixels narrower.
     */
    public final void show(String text, int width, int pageLines, boolean modal, int option) {
        this.optionIndex = option;
        this.scrollOffset = 0;
        this.boxWidth = width;
        this.linesPerPage = pageLines;
        if (!modal) {
            this.lines.removeAllElements();
            this.queue.removeAllElements();
        }
        if (text != null) {
            this.queue.addElement(text);
            // A queue of size 1 means it was empty before, so this text becomes current and is
            // split now; otherwise it waits for advance.
            if (this.queue.size() == 1) {
                splitLines(text, wrapWidth(), true);
            }
        }
        this.modal = modal;
        GameResources.textBoxOpen = true;
    }

    /**
     * Texts wrap 40 pixels narrower than the box while an option sprite is shown beside them.
     */
    private int wrapWidth() {
        return this.optionIndex >= 0 ? this.boxWidth - 40 : this.boxWidth;
    }

    /**
     * Overflow lines are appended, not replaced, and idleFrames restarts so they show for another
     * 61 draws.
     */
    public final void showMessage(String text, int maxWidth) {
        splitLines(text, maxWidth, false);
        GameResources.overflowShown = true;
        this.idleFrames = 0;
    }

    public final void drawOverflow(Graphics g, int startY) {
        for (int i = 0; i < this.overflowLines.size(); i++) {
            g.drawString((String) this.overflowLines.elementAt(i), GameResources.screenWidth / 2, startY + this.lineHeight * i, Graphics.TOP | Graphics.HCENTER);
        }
        this.idleFrames++;
        // idleFrames reaches 61 on the 61st call after showMessage, which clears both the lines
        // and the flag.
        if (this.idleFrames > 60) {
            GameResources.overflowShown = false;
            this.overflowLines.removeAllElements();
        }
    }

    public final void drawTop(Graphics g, int speed) {
        // The menu slides in from the right screen edge to 100 pixels inside it, matching the
        // 100-wide panel that drawPanel fills.
        drawPanel(g, GameResources.screenWidth, 56, GameResources.screenWidth - 100, 56, speed);
    }

    public final void drawBottom(Graphics g, int speed) {
        // The box slides up from 17 pixels above the bottom to leave room for three lines; with
        // height 208 and line height 13 it stops at y 208 - 42 - 10 = 156.
        drawList(g, 0, GameResources.screenHeight - 17, 0, GameResources.screenHeight - 3 * (this.lineHeight + 1) - 10, speed);
    }

    public final void drawAt(Graphics g, int x, int y) {
        // Speed 0 makes the slide helpers return the end point at once, since openFrames never
        // drops below 0.
        drawList(g, x, y, x, y, 0);
    }

    /**
     * Ceiling division: 100 and 16 give 7.
     */
    private static int pagesFor(int count, int perPage) {
        if (count % perPage > 0) {
            return ((count / perPage) + 1);
        }
        return (count / perPage);
    }

    private void drawPanel(Graphics g, int startX, int startY, int endX, int endY, int speed) {
        int x = slideX(startX, endX, speed, this.introFrames);
        int y = slideY(startY, endY, speed, this.introFrames);
        if (this.introFrames <= speed + 2) {
            this.introFrames++;
        }

        g.setFont(this.font);
        g.setClip(0, 0, GameResources.screenWidth, GameResources.screenHeight);
        // The panel height allows one line plus a pixel for each choice, plus 6 pixels of padding.
        fillPanel(g, x, y, 100, this.choices.length * (this.lineHeight + 1) + 6);
        g.setColor(0, 0, 0);
        for (int i = 0; i < this.choices.length; i++) {
            String label = GameScene.labels[this.choices[i]];
            g.drawString(label, x + 14, (y + 4) + (i * (this.lineHeight + 1)), 0);
        }
        // The arrow bobs by one pixel, since frameCounter % 10 / 5 is 0 or 1.
        g.drawImage(this.arrowImage, x + 2, (y + 5) + (this.selectedChoice * (this.lineHeight + 1)) + ((GameResources.frameCounter % 10) / 5), 0);
    }

    private void drawList(Graphics g, int startX, int startY, int endX, int endY, int speed) {
        g.setFont(this.font);
        int x = slideX(startX, endX, speed, this.openFrames);
        int y = slideY(startY, endY, speed, this.openFrames);
        if (this.openFrames <= speed + 2) {
            this.openFrames++;
        }
        g.setClip(0, 0, GameResources.screenWidth, GameResources.screenHeight);
        // A non-modal box has no panel and uses light text, so it is drawn straight over whatever
        // is beneath it.
        if (this.modal) {
            fillPanel(g, x, y, this.boxWidth + 12, (this.linesPerPage * (this.lineHeight + 1)) + 10);
        }
        if (this.modal) {
            g.setColor(0, 0, 0);
        } else {
            g.setColor(188, 245, 239);
        }
        for (int index = this.scrollOffset; index < ((this.lines.size() - this.scrollOffset < this.linesPerPage ? this.lines.size() : this.linesPerPage + this.scrollOffset)); index++) {
            // With an option sprite, the text is shifted 45 pixels right to clear it.
            g.drawString((String) this.lines.elementAt(index), 6 + x + (this.optionIndex >= 0 ? 45 : 0), (y + 6) + ((this.lineHeight + 1) * (index - this.scrollOffset)), 0);
        }
        if (this.optionIndex >= 0) {
            this.optionSprite.drawAnchored(g, x, y - 6, this.optionIndex);
        }
    }

    /**
     * Wraps by character, not by word: pos grows until the first pos characters are wider than
     * maxWidth, then the first pos - 1 characters go out as a line. The two characters / and n
     * also end a line, so "Hi/nYo" yields "Hi" then "Yo". Lines go to lines when addToDisplay is
     * set, otherwise to overflowLines.
     */
    public final void splitLines(String text, int maxWidth, boolean addToDisplay) {
        int pos = 1;
        while (pos <= text.length()) {
            if (pos > 1 && text.substring(pos - 2, pos).equals("/n")) {
                String line = text.substring(0, pos - 2);
                if (addToDisplay) {
                    this.lines.addElement(line);
                } else {
                    this.overflowLines.addElement(line);
                }
                text = text.substring(pos);
                // pos 0 skips the width test once, and the pos++ below brings it back to 1 on the
                // rest of the text.
                pos = 0;
            }
            if (!(pos == 0 || this.font.stringWidth(text.substring(0, pos)) <= maxWidth)) {
                String line2 = text.substring(0, pos - 1);
                if (addToDisplay) {
                    this.lines.addElement(line2);
                } else {
                    this.overflowLines.addElement(line2);
                }
                text = text.substring(pos - 1);
                pos = 0;
            }
            pos++;
        }
        // The tail that fitted is kept as the final line.
        if (text.length() > 0) {
            if (addToDisplay) {
                this.lines.addElement(text);
            } else {
                this.overflowLines.addElement(text);
            }
        }
    }

    private void fillPanel(Graphics g, int x, int y, int w, int h) {
        g.setColor(209, 216, 238);
        g.fillRect(x, y, w, h);
        // Each edge gets ceil(size / cell) - 2 middle cells between its corners; width 100 gives
        // 5, drawn at x + 16 through x + 80.
        if (pagesFor(w, this.cellWidth) > 2) {
            for (int i = 0; i < pagesFor(w, this.cellWidth) - 2; i++) {
                this.borderSprite.drawAnchored(g, (this.cellWidth * (i + 1)) + x, y, 1);
                this.borderSprite.drawAnchored(g, (this.cellWidth * (i + 1)) + x, (y + h) - this.cellHeight, 6);
            }
        }
        if (pagesFor(h, this.cellHeight) > 2) {
            for (int j = 0; j < pagesFor(h, this.cellHeight) - 2; j++) {
                this.borderSprite.drawAnchored(g, x, (this.cellHeight * (j + 1)) + y, 3);
                this.borderSprite.drawAnchored(g, (x + w) - this.cellWidth, (this.cellHeight * (j + 1)) + y, 4);
            }
        }
        // Corners are drawn last, so they cover any middle cell that reaches them.
        this.borderSprite.drawAnchored(g, x, y, 0);
        this.borderSprite.drawAnchored(g, (x + w) - this.cellWidth, y, 2);
        this.borderSprite.drawAnchored(g, x, (y + h) - this.cellHeight, 5);
        this.borderSprite.drawAnchored(g, (w - this.cellWidth) + x, (h - this.cellHeight) + y, 7);
    }

    /**
     * Covers 1 / (steps - step) of the distance from the start and reaches the end when step
     * reaches steps: from 176 to 76 in 4 steps it gives 151, 143, 126, then 76.
     */
    private static int slideX(int startX, int endX, int steps, int step) {
        if (step < steps) {
            return startX + ((endX - startX) / (steps - step));
        }
        return endX;
    }

    private static int slideY(int startY, int endY, int steps, int step) {
        if (step < steps) {
            return startY + ((endY - startY) / (steps - step));
        }
        return endY;
    }

    private void moveSelection(int delta) {
        if (GameResources.choicesOpen) {
            // Wraps at both ends: with 3 choices, 0 moved by -1 gives (0 - 1 + 3) % 3 = 2.
            this.selectedChoice = (this.selectedChoice + delta + this.choices.length) % this.choices.length;
        }
    }

    public final void scrollList(int direction) {
        // Pages forward only when lines remain past this page, and back by one page, clamped at 0.
        if (this.lines.size() - this.scrollOffset > this.linesPerPage && direction == 1) {
            this.scrollOffset += this.linesPerPage;
        }
        if (this.scrollOffset > 0 && direction == -1) {
            this.scrollOffset -= this.linesPerPage;
            if (this.scrollOffset < 0) {
                this.scrollOffset = 0;
            }
        }
    }

    private void advance() {
        // An open menu takes priority: the confirmed entry goes to pendingChoice and the menu
        // closes.
        if (GameResources.choicesOpen) {
            this.pendingChoice = this.choices[this.selectedChoice];
            this.selectedChoice = 0;
            reset();
            return;
        }
        if (GameResources.textBoxOpen) {
            // When the remaining lines fit on one page, the current text is finished. The next
            // queued text is split and its slide restarts, or the box closes when the queue is
            // empty.
            if (this.lines.size() <= this.linesPerPage) {
                this.lines.removeAllElements();
                if (this.queue.size() > 0) {
                    this.queue.removeElementAt(0);
                }
                if (this.queue.size() > 0) {
                    splitLines((String) this.queue.elementAt(0), wrapWidth(), true);
                    this.introFrames = 0;
                    return;
                }
                clear();
                return;
            }
            // Otherwise the first three lines are dropped, so the following ones move up into
            // view.
            for (int i = 0; i < 3; i++) {
                this.lines.removeElementAt(0);
            }
        }
    }

    public final void clear() {
        this.lines.removeAllElements();
        this.queue.removeAllElements();
        GameResources.textBoxOpen = false;
        // openFrames is reset so the next box slides in again.
        this.openFrames = 0;
    }

    private void reset() {
        GameResources.choicesOpen = false;
        this.selectedChoice = 0;
        this.introFrames = 0;
    }

    /**
     * Keys 2 and 64 move the menu selection, 256 and 8192 confirm or page, and 16384 cancels the
     * menu and closes the text box. It always returns true, so GameCanvas latches every key sent
     * here.
     */
    public final boolean onKey(int key) {
        switch (key) {
            case 2:
                moveSelection(-1);
                break;
            case 64:
                moveSelection(1);
                break;
            case 256:
            case 8192:
                advance();
                break;
            case 16384:
                if (GameResources.choicesOpen) {
                    reset();
                    // Cancelling a menu also ends the dialogue through owner, without setting
                    // pendingChoice.
                    this.owner.dialogue.finish();
                }
                if (GameResources.textBoxOpen) {
                    clear();
                    break;
                }
                break;
        }
        return true;
    }
}
