/*
 * One shared, stateless instance; running it only stops the PopupManager time tick.
 */
package app.core;

import app.popup2.PopupManager;

public final class IdleRefreshTask implements Runnable {

    public static final IdleRefreshTask INSTANCE = new IdleRefreshTask();

    @Override
    public void run() {
        String tag = SdkWindowManager.TAG;
        PopupManager.getInstance().stopTimeTick();
    }
}
