/*
 * Lifecycle listener for the rank dialog. When the dialog reports a result, it cancels the pending
 * auto-dismiss, removes the dialog view when a window manager is present, and moves the chain on
 * with skip(). Item updates are ignored.
 */
package app.popup3;

import app.listener.ItemCallback;
import app.overlay.LifecycleWindowView;
import app.util.SdkUtils;

public class RankLifeCycle implements ItemCallback {
    public final RankWindow window;
    public final app.popup4.RankWindow rankDialog;

    public RankLifeCycle(RankWindow window, app.popup4.RankWindow rankDialog) {
        this.window = window;
        this.rankDialog = rankDialog;
    }

    @Override
    public void onItemUpdate(Object self, int itemResult) {
    }

    @Override
    public void onItemResult(Object self, boolean status1, int status2) {
        // self is cast directly, so it must be the dialog's LifecycleWindowView.
        LifecycleWindowView dialog = (LifecycleWindowView) self;
        SdkUtils.logDebugPopUp(window.tag + "onDestroy: showRankWindow");
        // 取消dismiss
        if (window.dismissTask != null) {
            // Cancelling first stops RankDismissTask from removing the view and calling skip() a
            // second time.
            rankDialog.removeCallbacks(window.dismissTask);
        }
        if (window.windowManager != null) {
            window.removeView(dialog);
        }
        window.skip();
    }
}
