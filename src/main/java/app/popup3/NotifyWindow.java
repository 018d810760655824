/*
 * Rank notification popup step. run() skips when no token is held. When the app may draw overlays,
 * it submits a RankNotifyTask for the manager's package name, whose result comes back through
 * handleRankResponse. skip() runs the parent class's skip before the callback's skip.
 */
package app.popup3;

import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

import app.listener.EmptyMarkerListener;
import app.net.http.ThreadPoolUtil;
import app.popup2.PopupManager;

/**
 * 排行榜通知弹窗
 */
public class NotifyWindow extends RankMarqueePopup {
    public NotifyWindow(Context context, WindowManager windowManager, PopupCallback callback,
                        EmptyMarkerListener emptyMarker) {
        super(context, windowManager, callback, emptyMarker);
    }

    @Override
    public void skip() {
        super.skip();
        if (callback != null) {
            callback.skip();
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
        String pkgName = PopupManager.getInstance().packageName;

        // 仅在有悬浮窗权限时请求
        if (Settings.canDrawOverlays(context1)) {
            ThreadPoolUtil.getExecutor().submit(new RankNotifyTask(this, pkgName, context1, token));
        }
    }
}
