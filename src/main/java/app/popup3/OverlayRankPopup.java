/*
 * Rank marquee popup that fetches rank notifications only when overlay drawing is permitted. run()
 * skips when PopupManager holds no token. Otherwise it submits a RankNotificationFetcher to the
 * shared executor if Settings.canDrawOverlays allows it. skip() calls the callback's run() through
 * super, then its skip().
 */
package app.popup3;

import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

import app.listener.EmptyMarkerListener;
import app.net.http.ThreadPoolUtil;
import app.popup2.PopupManager;

public class OverlayRankPopup extends RankMarqueePopup {
    public OverlayRankPopup(Context context, WindowManager windowManager, PopupCallback callback, EmptyMarkerListener jumpListener) {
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
        // When overlays are not allowed, nothing is submitted and neither callback method is
        // called.
        if (Settings.canDrawOverlays(context)) {
            ThreadPoolUtil.getExecutor().submit(new RankNotificationFetcher(this, packageName, context, token));
        }

    }
}
