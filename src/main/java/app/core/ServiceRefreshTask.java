package app.core;

import app.popup2.PopupManager;

/**
 * Dismisses all windows and stops the popup time tick.
 */
public final class ServiceRefreshTask implements Runnable {

    public final SdkWindowManager manager;

    public ServiceRefreshTask(SdkWindowManager manager) {
        this.manager = manager;
    }

    /**
     * The manager's windows are dismissed first, then the global popup tick is stopped.
     */
    @Override
    public void run() {
        manager.dismissAllWindows();
        PopupManager.getInstance().stopTimeTick();
    }
}
