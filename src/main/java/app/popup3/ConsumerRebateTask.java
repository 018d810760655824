/*
 * Starts the consumer rebate step. Without a token it skips; otherwise it submits a
 * ConsumerRebateRequest to the thread pool. skip only runs the callback when one is set.
 */
package app.popup3;

import android.content.Context;
import android.view.WindowManager;

import app.net.http.ThreadPoolUtil;
import app.popup2.PopupManager;

import app.listener.EmptyMarkerListener;

public class ConsumerRebateTask extends BasePopup {
    public ConsumerRebateTask(Context context, WindowManager windowManager, PopupCallback callback, EmptyMarkerListener emptyMarkerListener) {
        super(context, windowManager, callback, emptyMarkerListener);
    }

    @Override
    public void skip() {
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void run() {
        final Context context = contextRef.get();
        if (PopupManager.getInstance().getToken() == null) {
            skip();
            return;
        }
        final String token = PopupManager.getInstance().getToken().getToken();
        // The package name, rather than PopupManager.appId, is what the request sends as AppId.
        final String appId = PopupManager.getInstance().packageName;
        ThreadPoolUtil.getExecutor().submit(new ConsumerRebateRequest(this, context, token, appId));
    }

}
