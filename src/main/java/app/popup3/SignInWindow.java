/*
 * Popup step for daily sign-in. run() skips when no token is held, and otherwise submits a
 * SignInTask with the window's context and token to the thread pool. skip() runs the PopupCallback
 * when one was given.
 */
package app.popup3;

import android.content.Context;
import android.view.WindowManager;

import app.listener.EmptyMarkerListener;
import app.net.http.ThreadPoolUtil;
import app.popup2.PopupManager;

/**
 * 签到弹窗
 */
public class SignInWindow extends BasePopup {

    public SignInWindow(Context context, WindowManager windowManager,
                        PopupCallback callback, EmptyMarkerListener emptyMarker) {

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
        ThreadPoolUtil.getExecutor().submit(new SignInTask(this, context1, token));
    }
}
