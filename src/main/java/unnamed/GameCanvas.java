/*
 * Runs the game loop on its own thread. Each pass polls key state, routes new presses to the
 * controller, the screens or the message box, flushes the canvas and sleeps to fill a 35 ms frame.
 * Presses are edge-triggered: a bit that is handled is latched until the key is let go. Painting
 * only delegates to the scene. The loop runs while GameResources.running is set and exits the
 * midlet once stopGame clears it.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import src.main.Midlet;

public final class GameCanvas extends KeyStateCanvas implements Runnable, CommandListener {
    public GameScene scene;
    private long frameStart = 0;
    private long frameEnd = 0;
    private long frameTime = 0;
    private int fpsCounter = 0;
    private long fpsWindowStart = 0;
    /**
     * Target frame length in milliseconds; a frame that took 20 ms is followed by a 15 ms sleep.
     */
    public int frameDelay = 35;
    public Thread thread;
    /**
     * keysDown is the bit set offered to actions this frame. keysReleasedLatch holds bits already
     * handled, which stay silent until release. virtualKeysPending holds bits set directly from
     * raw key codes -6 and -7.
     */
    private int keysDown = 0;
    private int keysNow = 0;
    private int keysReleasedLatch = 0;
    private int virtualKeysPending = 0;
    public Midlet midlet;

    private void renderScene(final Graphics graphics) {
        this.scene.paint(graphics);
    }

    public final void paint(final Graphics graphics) {
        // Requests garbage collection once every 60 values of frameCounter.
        if (GameResources.frameCounter % 60 == 5) {
            System.gc();
        }
        renderScene(graphics);
    }

    public GameCanvas(final Midlet midlet) {
        GameResources.screenWidth = this.getWidth();
        GameResources.screenHeight = this.getHeight();
        this.midlet = midlet;
        this.scene = new GameScene(this);
        // The thread starts only after scene exists, because every loop pass reaches scene through
        // handleAction.
        start();
    }

    private void start() {
        thread = null;
        spawnThread();
    }

    public final void run() {
        System.out.println("GameCanvas run start");
        // The loop ends when stopGame clears running, and then the midlet exits.
        while (GameResources.running) {
            frameStart = System.currentTimeMillis();
            processInput();
            super.flush();
            frameEnd = System.currentTimeMillis();
            frameTime = frameEnd - frameStart;
            if (frameTime < frameDelay) {
                try {
                    Thread.sleep(frameDelay - frameTime);
                } catch (final InterruptedException ex) {
                }
            }
            if (System.currentTimeMillis() - fpsWindowStart > 1000L) {
                fpsWindowStart = System.currentTimeMillis();
                fpsCounter = 0;
                continue;
            }
            ++fpsCounter;
        }
        midlet.exit();
    }

    private void spawnThread() {
        thread = new Thread(this);
        thread.start();
    }

    /**
     * When the canvas is hidden and no screen is active, screens switch to state 6 and are marked
     * active, so later keys go to screens.handleKey.
     */
    public final void hideNotify() {
        if (!GameScreen.active) {
            GameScreen.screenState = 6;
            GameScreen.active = true;
        }
    }
    
    public static void stopGame() {
    	if (GameResources.running) {
            GameResources.running = false;
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
    }

    /**
     * Latch example: a press of bit 2 that handleAction accepts is cleared and latched. While
     * keysNow still carries the bit, keysDown ^ keysNow keeps the latch at 1 and the mask hides
     * the bit. Once keysNow drops it, the latch clears and the next press fires again.
     */
    private void processInput() {
        this.keysNow = takePressed();
        this.keysReleasedLatch &= (this.keysDown ^ this.keysNow);
        this.keysDown = (this.keysNow & ~this.keysReleasedLatch);
        // Bits from -6 and -7 are added after masking, so the latch does not hide them; latchKey
        // clears them from virtualKeysPending instead.
        this.keysDown |= virtualKeysPending;
        // Each set bit is offered separately in this fixed order, so several actions can run in
        // one frame, and only a true result latches the bit.
        if ((this.keysDown & 2) != 0) {
            if (handleAction(this.keysDown, 2)) {
                latchKey(2);
            }
        }
        if ((this.keysDown & 0x40) != 0) {
            if (handleAction(this.keysDown, 64)) {
                latchKey(64);
            }
        }
        if ((this.keysDown & 4) != 0) {
            if (handleAction(this.keysDown, 4)) {
                latchKey(4);
            }
        }
        if ((this.keysDown & 0x20) != 0) {
            if (handleAction(this.keysDown, 32)) {
                latchKey(32);
            }
        }
        if ((this.keysDown & 0x100) != 0) {
            if (handleAction(this.keysDown, 256)) {
                latchKey(256);
            }
        }
        if ((this.keysDown & 0x2000) != 0) {
            if (handleAction(this.keysDown, 8192)) {
                latchKey(8192);
            }
        }
        if ((this.keysDown & 0x4000) != 0) {
            if (handleAction(this.keysDown, 16384)) {
                latchKey(16384);
            }
        }
        if ((this.keysDown & 0x200) != 0) {
            if (handleAction(this.keysDown, 512)) {
                latchKey(512);
            }
        }
        // With no bit set, action 0 is still passed on, and it reaches controller.handleKey when
        // no overlay flag is set.
        if (this.keysDown == 0) {
            handleAction(this.keysDown, 0);
        }
    }

    /**
     * Key code -6 adds bit 8192 and -7 adds bit 16384 immediately, apart from the game-action
     * mapping used for every key code.
     */
    public final void keyPressed(final int keyCode) {
        if (keyCode == -6) {
            keysDown |= 8192;
            virtualKeysPending |= 8192;
        }
        if (keyCode == -7) {
            keysDown |= 16384;
            virtualKeysPending |= 16384;
        }
        super.pressKey(getGameAction(keyCode));
    }

    public final void keyReleased(final int keyCode) {
        if (keyCode == -6) {
            keysDown &= ~8192;
            virtualKeysPending &= ~8192;
        }
        if (keyCode == -7) {
            keysDown &= ~16384;
            virtualKeysPending &= ~16384;
        }
        super.releaseKey(keyCode);
    }

    private boolean handleAction(final int keys, final int action) {
        // With no overlay flag set, every action except 512 goes to the controller, including 0.
        // Otherwise action 0 returns false. Other actions go to screens when active is set, or to
        // the overlay when textBoxOpen or choicesOpen is set, and are consumed in all other cases.
        if (!GameScreen.active && !GameResources.hasMap && !GameResources.talking && !GameResources.textBoxOpen && !GameResources.choicesOpen && action != 512) {
            return scene.controller.handleKey(action);
        }
        if (action != 0) {
            if (GameScreen.active) {
                return scene.screens.handleKey(action);
            }
            if (GameResources.textBoxOpen | GameResources.choicesOpen) {
                return scene.overlay.onKey(action);
            }
            // Action 512 never reaches the controller; whenever neither screens nor a text or
            // choice box is active, it turns screens on at state 8.
            if (action == 512) {
                if (!GameScreen.active) {
                    GameScreen.active = true;
                    scene.screens.setState(8);
                }
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Clearing the bit from virtualKeysPending as well makes a -6 or -7 press act once even while
     * it is held.
     */
    private void latchKey(final int keyCode) {
        keysDown &= ~keyCode;
        keysReleasedLatch |= keyCode;
        virtualKeysPending &= ~keyCode;
    }
}
