/*
 * Stand-in for the billing SDK's launch-trial check, which no registry serves. There is no billing
 * service here, so it answers unpaid; only a test's own call to setPaid changes that.
 */
package com.sincetimes.billing.midp;

import javax.microedition.midlet.MIDlet;

public final class TrialOnLaunches {

    private static boolean paid = false;

    /** For tests only: no setting, file or launch count reaches it. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static boolean checkOnLaunchesBilling(MIDlet midlet) {
        return paid;
    }
}
