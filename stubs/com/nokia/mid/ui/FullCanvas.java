/*
 * Stand-in for the Nokia UI API's FullCanvas, which no registry serves: a plain full-screen
 * Canvas, so the game draws over the whole display. Only what the game uses is here.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        // Canvas's own method: subclasses may override setFullScreenMode.
        super.setFullScreenMode(true);
    }
}
