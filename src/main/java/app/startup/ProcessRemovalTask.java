/*
 * Runnable that, when the system reports a mode change for a process, reports that pid's statusMap
 * entry through onAdapterStatusChanged and then removes it. A pid with no entry produces no
 * report.
 */
package app.startup;

import com.mivarex.gamecenter.base.bean.ProcessInfo;

import app.util.SdkUtils;

public final class ProcessRemovalTask implements Runnable {
    public final FloatViewManager owner;
    public final ProcessInfo process;

    public ProcessRemovalTask(FloatViewManager floatViewManager, ProcessInfo processInfo) {
        this.owner = floatViewManager;
        this.process = processInfo;
    }

    @Override
    public final void run() {
        int i;
        FloatViewManager floatViewManager = this.owner;
        ProcessInfo processInfo = this.process;
        String tag = "CheckSdkAdapterUiModeAndFloatViewAble";
        SdkUtils.logDebugService(tag + ("kkk after onModeChangedJson: " + floatViewManager.statusMap));
        if (floatViewManager.statusMap.get(processInfo.getAppInfo().getPid()) != null) {
            // Order matters: pid -1 is checked first, so an entry with an appId but no registered
            // window callback still reports 1002. Otherwise a non-empty appId gives 1003 and an
            // empty one 1004.
            if (floatViewManager.statusMap.get(processInfo.getAppInfo().getPid()).pid == -1) {
                tag = "CheckSdkAdapterUiModeAndFloatViewAble";
                SdkUtils.logDebugService(tag + "kkk onModeChangedJson: 开启了 uimode");
                i = 1002;
            } else if (!floatViewManager.statusMap.get(processInfo.getAppInfo().getPid()).appId.isEmpty()) {
                tag = "CheckSdkAdapterUiModeAndFloatViewAble";
                SdkUtils.logDebugService(tag + "kkk onModeChangedJson: adapter open");
                i = 1003;
            } else {
                tag = "CheckSdkAdapterUiModeAndFloatViewAble";
                SdkUtils.logDebugService(tag + "kkk onModeChangedJson: adapter close");
                i = 1004;
            }
            FloatViewManager.FloatViewListener floatViewListener = floatViewManager.listener;
            if (floatViewListener != null) {
                floatViewListener.onAdapterStatusChanged(i, processInfo.getAppInfo().getPid());
            }
            // Removing the entry after reporting means a later mode change for this pid is
            // reported only once new init or pid tasks create an entry again.
            floatViewManager.statusMap.remove(Integer.valueOf(processInfo.getAppInfo().getPid()));
        }
    }
}
