/*
 * Runnable, posted by onActivityPaused, that records the paused pid in status while a ui-mode
 * check is running; with no check it does nothing.
 */
package app.startup;

import app.util.SdkUtils;

public final class UiModePauseTask implements Runnable {
    public final FloatViewManager owner;
    public final int pid;

    public UiModePauseTask(FloatViewManager owner, int pid) {
        this.owner = owner;
        this.pid = pid;
    }

    @Override
    public final void run() {
        FloatViewManager owner = this.owner;
        int pid = this.pid;
        if (owner.status != null) {
            String tag = "CheckSdkAdapterUiModeAndFloatViewAble";
            SdkUtils.logDebugService(tag + ("onActivityPaused start " + owner.status.toString()));
            // Each pause overwrites the previous one, so the last paused pid is the one reported.
            owner.status.pid = pid;
        }
    }
}
