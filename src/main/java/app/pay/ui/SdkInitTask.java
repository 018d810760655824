/*
 * One shared Runnable that, when run, opens the cashier through the SdkWindowManager singleton.
 */
package app.pay.ui;

import app.core.SdkWindowManager;

public final class SdkInitTask implements Runnable {
    public static final SdkInitTask INSTANCE = new SdkInitTask();

    @Override
    public final void run() {
        SdkWindowManager.getInstance().openCashier();
    }
}
