/*
 * Requests the winning-list notification on a worker thread. It differs from RankNotifyTask in
 * sending BizType 1 and in using the encrypted client. It builds ReqUserInfo from the app ID and
 * an empty second field, and posts it with the token and SDK headers to the base_url notification
 * path. After logging, it hands the result to RankMarqueeQueryPopup.handleRankResponse as type 3,
 * together with the context, token and app ID.
 */
package app.popup3;

import android.content.Context;

import com.mivarex.gamecenter.base.bean.ReqUserInfo;
import com.mivarex.servicepopupwindow.bean.RespRankNotification;

import app.net.http.ConfigReader;
import app.net.http.HttpClient;
import app.net.result.Result2;
import app.util.SdkUtils;
import sdk.taskqueue.SdkHeaders;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 请求中奖名单通知的具体任务类
 */
public final class WinningNotifyTask implements Runnable {
    public final RankMarqueeQueryPopup window;
    public final String appId;
    public final Context context;
    public final String token;

    public WinningNotifyTask(RankMarqueeQueryPopup window, String appId, Context context, String token) {
        this.window = window;
        this.appId = appId;
        this.context = context;
        this.token = token;
    }

    @Override
    public final void run() {
        RankMarqueeQueryPopup rankMarqueeQueryPopup = window;
        // The appId field fills both the request's first ReqUserInfo argument and the
        // handleRankResponse call.
        String pkgName = appId;
        Context context1 = context;
        String token1 = token;
        Objects.requireNonNull(rankMarqueeQueryPopup);
        ReqUserInfo userInfoBean = new ReqUserInfo(pkgName, "");
        Map<String, Object> winningBody = userInfoBean.toMap();
        // The same endpoint serves the rank notification, which sends BizType 0.
        winningBody.put("BizType", 1);
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Token", token1);
        headers.putAll(SdkHeaders.buildHeaders(context1));
        String url = ConfigReader.getConfig(context1, "base_url", "https://gamesdk.example") + "/v2/notification";
        Result2<RespRankNotification> winningResult = HttpClient.postEncrypted(url,
                headers, winningBody, RespRankNotification.class);
        SdkUtils.logDebugPopUp(rankMarqueeQueryPopup.tag + " requestWinningNotification: ");
        // The result is passed through unchecked; handleRankResponse decides what follows.
        rankMarqueeQueryPopup.handleRankResponse(context1, 3, token1, pkgName, winningResult);
    }
}
