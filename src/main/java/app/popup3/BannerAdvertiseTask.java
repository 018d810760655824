/*
 * Runs the banner popup step. With no token in PopupManager, run skips; otherwise it submits a
 * BannerAdvertiseRequest to the thread pool, and that request later calls showBannerAdvertise or
 * skip. showBannerAdvertise builds a BannerPopup for the host package, attaches the lifecycle and
 * a BannerJumpCallback, posts the show to the task's handler and reports an event with
 * content_type 0.
 */
package app.popup3;

import android.content.Context;
import android.view.WindowManager;

import com.mivarex.popupwindow.bean.BannerAdvertiseInfo;

import app.net.http.ThreadPoolUtil;
import app.popup.BannerPopup;
import app.popup2.PopupManager;
import app.util.SdkUtils;

import java.util.HashMap;
import java.util.Objects;

import app.listener.EmptyMarkerListener;

public class BannerAdvertiseTask extends BasePopup {
    public BannerAdvertiseTask(Context context, WindowManager windowManager, PopupCallback callback, EmptyMarkerListener emptyMarkerListener) {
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
        ThreadPoolUtil.getExecutor().submit(new BannerAdvertiseRequest(this, context, token));
    }

    public static void showBannerAdvertise(BannerAdvertiseTask task, BannerAdvertiseInfo body, Context context) {
        Objects.requireNonNull(task);
        final BannerPopup popup = new BannerPopup(context, body, PopupManager.getInstance().packageName);
        popup.setWindowLifeCycle(task.lifeCycle);
        popup.setJumpListener(new BannerJumpCallback(task, body));
        // The show is posted to the handler because showBannerAdvertise is called from the
        // request's worker thread.
        task.handler.post(() -> task.show(popup));

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("content_type", 0);
        hashMap.put("content_id", body.getID());
        SdkUtils.reportEvent(1710011L, hashMap);
    }
}
