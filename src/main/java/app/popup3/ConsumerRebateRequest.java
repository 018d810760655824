/*
 * Requests the consumer rebate offer on a worker thread and shows the rebate window when the offer
 * is new. run posts the app id, with the token and SDK headers, to the encrypted rebate endpoint.
 * If the response has coupons and an activity id that differs from the stored one, run builds a
 * BsConsumerRebateWindow, posts its show to the task's handler and reports an event. Missing data,
 * an empty coupon list, an already seen activity or an error result skips instead.
 */
package app.popup3;

import android.content.Context;

import com.mivarex.gamecenter.base.bean.ConsumerRebateBean;
import com.mivarex.gamecenter.base.bean.CouponInfo;
import com.mivarex.gamecenter.base.bean.HttpResult;
import com.mivarex.gamecenter.base.bean.RespConsumerRebate;
import com.mivarex.servicepopupwindow.view.BsConsumerRebateWindow;

import app.net.http.ConfigReader;
import app.net.http.HttpClient;
import app.net.result.Result2;
import app.util.SdkUtils;
import sdk.taskqueue.SdkHeaders;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class ConsumerRebateRequest implements Runnable {
    public final ConsumerRebateTask task;
    public final Context context;
    public final String token;
    public final String appId;

    public ConsumerRebateRequest(ConsumerRebateTask task, Context context, String token, String appId) {
        this.task = task;
        this.context = context;
        this.token = token;
        this.appId = appId;
    }

    @Override
    public void run() {
        Objects.requireNonNull(task);
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Token", token);
        headers.putAll(SdkHeaders.buildHeaders(context));
        HashMap<String, Object> body = new HashMap<>();
        body.put("AppId", appId);
        Result2 httpResp = HttpClient.postEncrypted(ConfigReader.getConfig(context, "base_url", "https://gamesdk.example") + "/v2/coupon/rebate",
                headers, body, RespConsumerRebate.class);
        if (httpResp instanceof Result2.SuccessResult) {
            HttpResult<?> rebateResult = (RespConsumerRebate) ((Result2.SuccessResult<?>) httpResp).data;
            if (rebateResult != null && rebateResult.getData() != null) {
                List<CouponInfo> coupons = ((ConsumerRebateBean) rebateResult.getData()).getCoupons();
                // The stored id defaults to -1L and must be saved as a Long, since the cast fails
                // on any other type. This code only reads it.
                long lastActivityId = (Long) SdkUtils.getPref(context, "sp_check_consumer_rebate_id", -1L);
                // With coupons present, a response with activity id 42 is shown when the stored id
                // is 41 or -1, and skipped when it is 42.
                if (coupons != null && coupons.size() > 0
                        && lastActivityId != ((ConsumerRebateBean) rebateResult.getData()).getActivityId()) {
                    // The window uses the task's own context from contextRef, not the context
                    // handed to this request.
                    Context windowContext = task.contextRef.get();
                    ConsumerRebateBean data = (ConsumerRebateBean) rebateResult.getData();
                    // RebateCloseCallback skips the task once the window reports loading.
                    BsConsumerRebateWindow window = new BsConsumerRebateWindow(windowContext, data, true, new RebateCloseCallback(task));
                    window.setWindowLifeCycle(task.lifeCycle);
                    task.handler.post(() -> task.show(window));
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("action", 1);
                    hashMap.put("content_id", data.getActivityId());
                    SdkUtils.reportEvent(1710032L, hashMap);
                } else {
                    task.skip();
                }
            } else {
                task.skip();
            }
        } else if (httpResp instanceof Result2.ErrorResult) {
            SdkUtils.logDebugPopUp(task.tag + " readyShowConsumerRebateWindow err: " + ((Result2.ErrorResult) httpResp).message);
            task.skip();
        }
    }

}
