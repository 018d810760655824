/*
 * Runs MODE_RESULT_DELAY after onConfigurationChanged and reports through onFloatStatus what the
 * check collected in status.
 */
package app.startup;

public final class ModeResultTask implements Runnable {
    public final FloatViewManager owner;

    public ModeResultTask(FloatViewManager floatViewManager) {
        this.owner = floatViewManager;
    }

    @Override
    public final void run() {
        FloatViewManager floatViewManager = this.owner;
        // A recorded pause gives 1001 and none gives 1002; any appId overrides both with 1003.
        // Example: a pause from pid 300 and no appId reports 1001 with pid 300.
        if (floatViewManager.status.pid == -1) {
            floatViewManager.resultCode = 1002;
        } else {
            floatViewManager.resultCode = 1001;
        }
        if (!floatViewManager.status.appId.isEmpty()) {
            floatViewManager.resultCode = 1003;
        }
        FloatViewManager.FloatViewListener floatViewListener = floatViewManager.listener;
        if (floatViewListener != null) {
            floatViewListener.onFloatStatus(floatViewManager.resultCode, floatViewManager.status.pid);
        }
        // Clearing status ends the check, so later pause and appId tasks are ignored until the
        // next configuration change.
        floatViewManager.status = null;
    }
}
