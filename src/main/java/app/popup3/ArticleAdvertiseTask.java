/*
 * Drives the article popup step. run reads the token from PopupManager and hands the work to an
 * ArticleFetcher on the shared thread pool, or skips when no token exists. showArticleAdvertise is
 * the display step: it builds the popup, wires its lifecycle and jump listener, posts the show to
 * the task's handler and reports an event.
 */
package app.popup3;

import android.content.Context;
import android.view.WindowManager;

import com.mivarex.popupwindow.bean.ArticleAdvertiseInfo;

import app.net.http.ThreadPoolUtil;
import app.popup.ArticlePopup;
import app.popup2.PopupManager;
import app.util.SdkUtils;

import java.util.HashMap;
import java.util.Objects;

import app.listener.EmptyMarkerListener;

public class ArticleAdvertiseTask extends BasePopup {
    public ArticleAdvertiseTask(Context context, WindowManager windowManager, PopupCallback callback, EmptyMarkerListener emptyMarkerListener) {
        super(context, windowManager, callback, emptyMarkerListener);
    }

    @Override
    public void skip() {
        // Skipping only runs the callback; with no callback set it does nothing.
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
        ThreadPoolUtil.getExecutor().submit(new ArticleFetcher(this, context, token));
    }

    public static void showArticleAdvertise(ArticleAdvertiseTask task, ArticleAdvertiseInfo body, Context context) {
        Objects.requireNonNull(task);
        final ArticlePopup popup = new ArticlePopup(context, body);
        popup.setWindowLifeCycle(task.lifeCycle);
        popup.setJumpListener(new ArticleJumpListener(task, body));
        task.handler.post(() -> task.show(popup));

        HashMap<String, Object> hashMap = new HashMap<>();
        // content_type 1 marks the article popup; the banner popup reports the same event with 0.
        hashMap.put("content_type", 1);
        hashMap.put("content_id", body.getID());
        SdkUtils.reportEvent(1710011L, hashMap);
    }
}
