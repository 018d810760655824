/*
 * Runnable posted by checkSdkAdapterFloatViewAble after FloatViewInitTask; while a ui-mode check
 * is running, it stores the appId in status so ModeResultTask reports 1003.
 */
package app.startup;

import app.util.SdkUtils;

public final class AppIdUpdateTask implements Runnable {
    public final FloatViewManager owner;
    public final String appId;

    public AppIdUpdateTask(FloatViewManager owner, String appId) {
        this.owner = owner;
        this.appId = appId;
    }

    @Override
    public final void run() {
        FloatViewManager owner = this.owner;
        String appId = this.appId;
        FloatViewManager.StatusCache statusCache = owner.status;
        // status is null outside a check, because ModeResultTask clears it after reporting, so the
        // appId is then dropped.
        if (statusCache != null) {
            statusCache.appId = appId;
            String tag = "CheckSdkAdapterUiModeAndFloatViewAble";
            SdkUtils.logDebugService(tag + ("initFloatView after " + owner.status.toString()));
        }
    }
}
