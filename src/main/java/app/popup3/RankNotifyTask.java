/*
 * Requests a rank notification on a worker thread. It builds a ReqUserInfo from the app ID and an
 * empty second field, adds BizType, and posts it with the token and SDK headers to the base_url
 * notification path. The raw result goes to NotifyWindow.handleRankResponse along with context,
 * token and app ID, so the window decides what follows.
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

/**
 * 请求排行榜通知的具体任务类
 */
public class RankNotifyTask implements Runnable {

    public final NotifyWindow window;
    public final String appId;
    public final Context context;
    public final String token;

    public RankNotifyTask(NotifyWindow window, String appId, Context context, String token) {
        super();
        this.window = window;
        this.appId = appId;
        this.context = context;
        this.token = token;
    }

    /**
     * Requests the rank notification with BizType 0 and passes the result, success or not, to
     * handleRankResponse as type 1.
     */
    @Override
    public void run() {
        ReqUserInfo userInfoBean = new ReqUserInfo(appId, "");
        // base_url comes from config with a built-in fallback.
        String url = ConfigReader.getConfig(context, "base_url", "https://gamesdk.example") + "/v2/notification";
        Map<String, Object> rankBody = userInfoBean.toMap();
        rankBody.put("BizType", 0);
        Map<String, Object> headers = new HashMap<>();
        headers.put("Token", token);
        headers.putAll(SdkHeaders.buildHeaders(context));
        // This request uses postWithPactHeader, while the winning-list request to the same path
        // uses postEncrypted.
        Result2<RespRankNotification> rankResult = HttpClient.postWithPactHeader(url,
                headers, rankBody, RespRankNotification.class);
        SdkUtils.logDebugPopUp(window.tag + "requestUserRank");

        // The call happens on the executor thread that ran this task.
        window.handleRankResponse(context, 1, token, appId, rankResult);
    }
}
