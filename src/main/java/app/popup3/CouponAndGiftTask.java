/*
 * Starts the coupon and gift step. With a token from PopupManager it submits a
 * CouponAndGiftRequest to the thread pool; otherwise it skips. skip only runs the callback when
 * one is set, and the request also calls skip when it shows nothing.
 */
package app.popup3;

import android.content.Context;
import android.view.WindowManager;

import app.net.http.ThreadPoolUtil;
import app.popup2.PopupManager;

import app.listener.EmptyMarkerListener;

public class CouponAndGiftTask extends BasePopup {
    public CouponAndGiftTask(Context context, WindowManager windowManager, PopupCallback callback, EmptyMarkerListener emptyMarkerListener) {
        super(context, windowManager, callback, emptyMarkerListener);
    }

    @Override
    public void skip() {
        if (callback != null)
            callback.run();
    }

    @Override
    public void run() {
        final Context context = contextRef.get();
        if (PopupManager.getInstance().getToken() == null) {
            skip();
            return;
        }
        final String token = PopupManager.getInstance().getToken().getToken();
        ThreadPoolUtil.getExecutor().submit(new CouponAndGiftRequest(this, context, token));
    }
}
