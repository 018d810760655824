/*
 * Behaves exactly like SdkInitTask: a shared Runnable that opens the cashier via SdkWindowManager.
 */
package app.pay.ui;

import app.core.SdkWindowManager;

public final class SdkWarmupTask implements Runnable {
    public static final SdkWarmupTask INSTANCE = new SdkWarmupTask();

    @Override
    public final void run() {
        SdkWindowManager.getInstance().openCashier();
    }

}
