/*
 * Fetches the current marquee on a worker thread and decides whether to show it. It posts package
 * name and app ID with the token and SDK headers, logs the outcome, and reports event 1710010 when
 * a payload arrives. The decision combines the marquee's rate with a JSON record read from the
 * SP_MARQUEE preference. Each outcome ends either in MarqueeWindow.showMarquee or in
 * window.skip(), which hands control back to the popup callback.
 */
package app.popup3;

import android.content.Context;
import android.text.TextUtils;

import com.mivarex.gamecenter.base.bean.BsSharkRecord;
import com.mivarex.gamecenter.base.bean.ReqUserInfo;
import com.mivarex.popupwindow.bean.RespMarqueeInfo;

import app.net.http.ConfigReader;
import android.text.format.DateUtils;
import app.net.http.HttpClient;
import app.net.http.JsonUtils;
import app.net.result.Result2.ErrorResult;
import app.net.result.Result2;
import app.net.result.Result2.SuccessResult;
import app.popup2.PopupManager;
import app.util.SdkUtils;
import sdk.taskqueue.SdkHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求跑马灯的具体任务类
 */
public class MarqueeTask implements Runnable {
    public final MarqueeWindow window;
    public final Context context;
    public final String token;

    public MarqueeTask(MarqueeWindow window, Context context, String token) {
        this.window = window;
        this.context = context;
        this.token = token;
    }

    @Override
    public void run() {
        Context context1 = context;
        String token1 = token;
        ReqUserInfo marqueeBean = new ReqUserInfo(PopupManager.getInstance().packageName,
                PopupManager.getInstance().appId);
        Map<String, Object> headers = new HashMap<>();
        headers.put("Token", token1);
        headers.putAll(SdkHeaders.buildHeaders(context1));
        // base_url is read from config with a built-in fallback, and the marquee path is appended
        // to it.
        String marqueeUrl = ConfigReader.getConfig(context1, "base_url", "https://gamesdk.example") + "/v2/gettrot";
        Result2<RespMarqueeInfo> result = HttpClient.postWithPactHeader(marqueeUrl,
                headers, marqueeBean.toMap(), RespMarqueeInfo.class);
        RespMarqueeInfo respMarqueeInfo = null;
        // Only a SuccessResult carries data; the else branch casts to ErrorResult to read its
        // message.
        if (result instanceof SuccessResult) {
            respMarqueeInfo = ((SuccessResult<RespMarqueeInfo>) result).data;
            SdkUtils.logInfoPopUp(SdkHeaders.TAG + " requestMarquee ok "
                    + (respMarqueeInfo == null ? null : respMarqueeInfo.getData()));
        } else {
            SdkUtils.logInfoPopUp(SdkHeaders.TAG + " requestMarquee failed" + ((ErrorResult<RespMarqueeInfo>) result).message);
        }

        // A failed request and a successful one with no payload are handled alike: skip without
        // showing.
        if (respMarqueeInfo == null || respMarqueeInfo.getData() == null) {
            window.skip();
            return;
        }
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("content_type", 2);
        eventParams.put("content_id", respMarqueeInfo.getData().getID());
        SdkUtils.reportEvent(1710010L, eventParams);

        // Empty content bypasses the rate check and ends in the skip() at the bottom.
        if (!TextUtils.isEmpty(respMarqueeInfo.getData().getContent())) {
            String last_time_str = (String) SdkUtils.getPref(context, "SP_MARQUEE", "");
            BsSharkRecord record = null;
            // With no stored record the marquee counts as never shown, so rates 1 and 3 show it.
            if (!TextUtils.isEmpty(last_time_str)) {
                record = JsonUtils.fromJson(last_time_str, BsSharkRecord.class);
            }
            // Rate 1 shows when the stored last_time is not after the marquee's updateAt, rate 2
            // always shows, rate 3 shows when last_time is not today, and any other rate skips.
            // For example, last_time 1000 with updateAt 1500 shows, but last_time 2000 with
            // updateAt 1500 skips.
            switch (respMarqueeInfo.getData().getRate()) {
                case 1:
                {
                    if (record == null) {
                        MarqueeWindow.showMarquee(window, respMarqueeInfo.getData(), context);
                        return;
                    }
                    // Equal values count as outdated, so the marquee is shown.
                    if (record.getLast_time() <= respMarqueeInfo.getData().getUpdateAt()) {
                        MarqueeWindow.showMarquee(window, respMarqueeInfo.getData(), context);
                        return;
                    }
                    window.skip();
                }
                break;
                case 2:
                {
                    MarqueeWindow.showMarquee(window, respMarqueeInfo.getData(), context);
                    return;
                }
                case 3:
                {
                    if (record == null) {
                        MarqueeWindow.showMarquee(window, respMarqueeInfo.getData(), context);
                        return;
                    } else if (!DateUtils.isToday(record.getLast_time() * 1000L)) {
                        MarqueeWindow.showMarquee(window, respMarqueeInfo.getData(), context);
                        return;
                    }
                    window.skip();
                }
                break;
                default:
                    window.skip();
                    break;
            }
            // The branches that skip break to here and return, so the final skip() is not reached
            // a second time.
            return;
        }
        window.skip();
    }
}
