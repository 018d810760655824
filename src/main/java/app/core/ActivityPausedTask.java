/*
 * Runs when a game process pauses. It hides the shared float view and the first install-app
 * window, and stores a FloatShowRunnable under the pid. It tears down the delete area and any
 * attached deletable view, then lets a normal float view dock to the edge.
 */
package app.core;

import android.view.View;

import app.sdk.util2.SdkLogger;
import app.floatview.FloatShowRunnable;
import app.floatview.FloatViewManager;
import app.floatwindow.InstallAppWindow;
import app.overlay.WindowView;

import com.mivarex.servicefloatview.view.BsServiceFloatView;

import java.util.Iterator;

public final class ActivityPausedTask implements Runnable {

    public final int pid;

    public ActivityPausedTask(int pid) {
        this.pid = pid;
    }

    @Override
    public void run() {
        int pkgPid = pid;
        FloatViewManager m = FloatViewManager.InstanceHolder.INSTANCE;

        // The log, the restore and the hiding need a float view, but the resume task below is
        // stored even when there is none.
        if (m.floatView != null) {
            SdkLogger.info(m.tag + "onActivityPaused: " + m.pendingTasks + " pid:" + pkgPid);
            m.restoreFromDisabled();
            m.floatView.setVisibility(View.GONE);
        }
        // 记录该进程恢复时要执行的任务
        m.pendingTasks.put(pkgPid, new FloatShowRunnable(m));

        // 隐藏第一个安装应用窗口
        Iterator<WindowView> it = m.views.iterator();
        while (it.hasNext()) {
            WindowView view = it.next();

            if (view instanceof InstallAppWindow) {
                view.setVisibility(View.GONE);
                // Only the first InstallAppWindow found is hidden; any later ones stay visible.
                break;
            }
        }

        if (m.deleteAreaConfig != null) {
            m.removeView(m.deleteAreaConfig);
            m.deleteAreaConfig = null;
        }

        // A null window token means the current view is not attached, so there is nothing to
        // remove.
        if ((m.currentView != null) && (m.currentView.getWindowToken() != null)) {
            m.removeDeletableView();
        }

        m.removeDeleteArea();
        // 2 秒后贴边
        if ((m.floatView != null) && (BsServiceFloatView.STATUS.NORMAL == m.floatView.status)) {
            m.floatView.scheduleDelayToGoSide(2000L);
        }
    }
}
