/*
 * Popup step for the rank battle dialog. run() skips when no token is held and otherwise submits a
 * RankTask to the thread pool. skip() runs the PopupCallback. dismissTask holds the auto-close
 * that RankTask sets, which RankDismissTask clears and RankLifeCycle cancels.
 */
package app.popup3;

import android.content.Context;
import android.view.WindowManager;

import app.listener.EmptyMarkerListener;
import app.net.http.ThreadPoolUtil;
import app.popup2.PopupManager;

public class RankWindow extends BasePopup {
    public Runnable dismissTask;

    public RankWindow(Context context, WindowManager windowManager, PopupCallback callback,
                      EmptyMarkerListener emptyMarker) {
        super(context, windowManager, callback, emptyMarker);
    }

    @Override
    public void skip() {
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void run() {
        Context context1 = contextRef.get();
        if (PopupManager.getInstance().getToken() == null) {
            skip();
            return;
        }
        String token = PopupManager.getInstance().getToken().getToken();
        // 在子线程请求数据
        ThreadPoolUtil.getExecutor().submit(new RankTask(this, context1, token));
    }
}
