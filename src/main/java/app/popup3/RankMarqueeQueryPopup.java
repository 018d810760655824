/*
 * Rank marquee popup that queries through WinningNotifyTask on the shared executor, with no
 * overlay-permission check. Without a token it skips. skip() calls the callback's run() through
 * super, then its skip().
 */
package app.popup3;

import android.content.Context;
import android.view.WindowManager;

import app.listener.EmptyMarkerListener;
import app.net.http.ThreadPoolUtil;
import app.popup2.PopupManager;

public class RankMarqueeQueryPopup extends RankMarqueePopup {
    public RankMarqueeQueryPopup(Context context, WindowManager windowManager, PopupCallback callback, EmptyMarkerListener jumpListener) {
        super(context, windowManager, callback, jumpListener);
    }

    @Override
    public void skip() {
        super.skip();
        if (this.callback != null) {
            this.callback.skip();
        }

    }

    @Override
    public void run() {
        Context context = this.contextRef.get();
        if (PopupManager.getInstance().getToken() == null) {
            this.skip();
            return;
        }
        String token = PopupManager.getInstance().getToken().getToken();
        String packageName = PopupManager.getInstance().packageName;
        // The token and package name are read on the calling thread and handed to the task, so the
        // worker does not read PopupManager for them.
        ThreadPoolUtil.getExecutor().submit(new WinningNotifyTask(this, packageName, context, token));
    }
}
