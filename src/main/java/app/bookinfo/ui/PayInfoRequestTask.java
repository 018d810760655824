/*
 * Fetches one page of the user's consume records on a worker thread for PayRecordWindow, which
 * submits it with a page number and a list callback. It sends the app id and key as the body with
 * the session token as the only header. It then posts PayInfoCallbackTask with the response on
 * success, or NullPayCallbackTask otherwise, so the callback hears back on both paths.
 */
package app.bookinfo.ui;

import android.content.Context;

import com.mivarex.floatwindow.bean.RespPayInfo;
import com.mivarex.gamecenter.base.bean.ReqUserInfo;

import java.util.HashMap;
import java.util.Map;

import app.core.SdkWindowManager;
import app.floatwindow.ui.RefreshListPage;
import app.net.http.HttpClient;
import app.net.result.Result2;
import app.util.SdkUtils;

public final class PayInfoRequestTask implements Runnable {
    public final PayRecordWindow window;
    public final int page;
    public final RefreshListPage.ItemsCallback callback;

    @Override
    public final void run() {
        Context context = this.window.getContext();
        String token = SdkWindowManager.getInstance().getToken();
        ReqUserInfo info = new ReqUserInfo(SdkWindowManager.getInstance().appId, SdkWindowManager.getInstance().appKey);
        Map<String, Object> params = info.toMap();
        // Header map carrying only the Token entry; buildAuthKey also receives it when producing
        // the base URL.
        HashMap headers = app.sdk.util.SdkUtils.newSingleEntryMap("Token", token);
        // requests one page of ten consume records
        Result2 result = HttpClient.postWithPactHeader(String.format(app.sdk.util.SdkUtils.buildAuthKey(context, headers, context, "base_url",
                "https://gamesdk.example", "/v2/gamebar/consume/%s/%s"), Integer.valueOf(this.page),
                Integer.valueOf(10)), headers, params, RespPayInfo.class);
        // Every non-success result becomes a null page, so the list cannot tell a server error
        // from a null response here.
        if (result instanceof Result2.SuccessResult) {
            RespPayInfo response = (RespPayInfo) ((Result2.SuccessResult) result).data;
            SdkUtils.logInfoFloatWindow(this.window.logTag.concat(" get RespPayInfo  response ok"));
            this.window.post(new PayInfoCallbackTask(this.callback, response));
        } else {
            this.window.post(new NullPayCallbackTask(this.callback));
        }
    }

    public PayInfoRequestTask(PayRecordWindow payRecordWindow, int i, RefreshListPage.ItemsCallback itemsCallback) {
        this.window = payRecordWindow;
        this.page = i;
        this.callback = itemsCallback;
    }
}
