/*
 * Starts the game when the MIDlet is launched. On the first startApp in this VM it runs
 * TrialOnLaunches.checkOnLaunchesBilling and ends the MIDlet if that returns false. Otherwise it
 * passes the display to one GameCanvas, which is kept and reused.
 */
package src.main;

import com.sincetimes.billing.midp.TrialOnLaunches;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.GameCanvas;

public class Midlet extends MIDlet {

    /**
     * The flag is static, so it lasts across later startApp calls, such as after a pause, and the
     * check runs only until it first passes.
     */
    private static boolean isMasTrialStarted = false;
    public GameCanvas gameCanvas;
    private Display display;

    protected void startApp() throws MIDletStateChangeException {
        if (!isMasTrialStarted) {
            if (!TrialOnLaunches.checkOnLaunchesBilling(this)) {
                notifyDestroyed();
                // Returning here stops showGame from running after the MIDlet has asked to be
                // destroyed.
                return;
            }
            isMasTrialStarted = true;
        }

        showGame();
    }

    public final void exit() {
        System.out.println("Exit App");
        System.gc();
        notifyDestroyed();
    }

    public final void destroyApp(boolean unconditional) {
    }

    public final void pauseApp() {
    }

    public final void showGame() {
        display = Display.getDisplay(this);
        // The canvas is built only once, so a second startApp shows the same game instead of a new
        // one.
        if (gameCanvas == null) {
            gameCanvas = new GameCanvas(this);
        }
        display.setCurrent(gameCanvas);
    }
}
