/*
 * Worker for OverlayRankPopup that posts to base_url plus /v2/notification with BizType 2, the
 * Token header and SDK headers. The result, successful or not, goes to handleRankResponse with
 * type 2 for parsing, queuing and skipping.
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

public class RankNotificationFetcher implements Runnable {
    public final OverlayRankPopup owner;
    public final String userId;
    public final Context appContext;
    public final String token;

    @Override
    public void run() {
        // The value in userId is the package name that OverlayRankPopup passes; it fills the
        // request and is passed on below as the package for the config lookup.
        ReqUserInfo req = new ReqUserInfo(userId, "");
        Context ctx = this.appContext;
        String authToken = this.token;

        String baseUrl = ConfigReader.getConfig(ctx, "base_url", "https://api.service.example").concat("/v2/notification");
        Map<String, Object> postParams = req.toMap();
        postParams.put("BizType", 2);

        Map<String, Object> headers = new HashMap<>();
        headers.put("Token", authToken);
        headers.putAll(SdkHeaders.buildHeaders(ctx));

        Result2<RespRankNotification> raw = HttpClient.postWithPactHeader(
                baseUrl,
                headers,
                postParams,
                RespRankNotification.class
        );

        SdkUtils.logDebugPopUp(owner.tag.concat("requestAllRank"));
        // Type 2 means no ReadNotificationTask is registered, so a jump from these marquees runs
        // no pending task.
        owner.handleRankResponse(this.appContext, 2, token, userId, raw);
    }

    public RankNotificationFetcher(OverlayRankPopup owner, String userId, Context appContext, String token) {
        this.owner = owner;
        this.userId = userId;
        this.appContext = appContext;
        this.token = token;
    }
}
