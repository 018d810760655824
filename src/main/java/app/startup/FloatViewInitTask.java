/*
 * Runnable on the FloatViewManager handler that records an appId from initFloatView in the
 * statusMap entry for a pid, creating the entry when it is missing.
 */
package app.startup;

import app.util.SdkUtils;

public final class FloatViewInitTask implements Runnable {
    public final FloatViewManager owner;
    public final int pid;
    public final String appId;

    public FloatViewInitTask(FloatViewManager owner, int pid, String appId) {
        this.owner = owner;
        this.pid = pid;
        this.appId = appId;
    }

    @Override
    public final void run() {
        FloatViewManager owner = this.owner;
        int pid = this.pid;
        String appId = this.appId;
        if (owner.statusMap.get(pid) != null) {
            owner.statusMap.get(pid).appId = appId;
            SdkUtils.logDebugService("CheckSdkAdapterUiModeAndFloatViewAble" + "kkk 1 initFloatView: " + appId);
        } else {
            // A new entry keeps pid -1, so ProcessRemovalTask reports 1002 for it unless
            // PidStatusTask later fills in the pid; with the pid set, the non-empty appId gives
            // 1003.
            FloatViewManager.StatusCache statusCache = new FloatViewManager.StatusCache(null);
            statusCache.appId = appId;
            owner.statusMap.put(pid, statusCache);
            SdkUtils.logDebugService("CheckSdkAdapterUiModeAndFloatViewAble" + "kkk 2 initFloatView: " + appId);
        }
    }
}
