/*
 * On a click, serializes the app ID and key to JSON and hands the JSON to the window manager's
 * pending callback, if one is set, then reports game ball action 2.
 */
package app.coupon.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mivarex.gamecenter.base.bean.AppAction;

import app.core.SdkWindowManager;
import app.net.callback.ErrorCallback;
import app.net.http.JsonUtils;
import app.sdk.util2.SdkLogger;

public final class OpenAppActionClick implements View.OnClickListener{
    public final CouponListFragment host;

    @Override
    public final void onClick(View it) {
        FrameLayout host = this.host;
        AppAction act = new AppAction(SdkWindowManager.getInstance().appId, SdkWindowManager.getInstance().appKey);
        SdkWindowManager manager = SdkWindowManager.getInstance();
        Context context = host.getContext();
        String json = JsonUtils.toJson(act);
        ErrorCallback callback = manager.pendingWindow;
        // With no pending callback the JSON is discarded, but the action report below still runs.
        if (callback != null) {
            callback.onError(context, 1, json);
        }
        SdkLogger.reportGameBallAction(2);
    }

    public OpenAppActionClick(final CouponListFragment host){
            this.host = host;
        }
}
