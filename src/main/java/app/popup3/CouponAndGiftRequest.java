/*
 * Loads coupons and gifts on a worker thread and shows them in a CouponGiftWindow when any list
 * has entries. run posts the package name, app id and version code with the token and SDK headers,
 * and skips on a failed request or missing data. Otherwise it reports an event, then skips again
 * if coupons, gifts and offline gifts are all null or empty. If not, it builds the window with a
 * CouponGiftCallback, posts its show to the task's handler and reports a second event.
 */
package app.popup3;

import android.content.Context;
import android.content.res.Configuration;

import com.mivarex.gamecenter.base.bean.HttpResult;
import com.mivarex.gamecenter.base.bean.ReqUserInfo;
import com.mivarex.servicepopupwindow.bean.RespCouponAndGift;

import app.net.http.ConfigReader;
import app.net.http.HttpClient;
import app.net.http.SystemUtils;
import app.net.result.Result2;
import app.popup2.PopupManager;
import app.popup4.CouponGiftWindow;
import app.util.SdkUtils;
import sdk.taskqueue.SdkHeaders;

import java.util.HashMap;
import java.util.Objects;

public class CouponAndGiftRequest implements Runnable {
    public final CouponAndGiftTask owner;
    public final Context context;
    public final String token;

    public CouponAndGiftRequest(CouponAndGiftTask couponAndGiftTask, Context context, String token) {
        this.owner = couponAndGiftTask;
        this.context = context;
        this.token = token;
    }

    @Override
    public void run() {
        // Sets the configuration's night-mode bits to "no" on this context's resources before the
        // window is built from the same context.
        context.getResources().getConfiguration().uiMode = Configuration.UI_MODE_NIGHT_NO;
        HttpResult<RespCouponAndGift.CouponAndGift> httpCouponAndGift = null;
        ReqUserInfo reqUserInfo = new ReqUserInfo(PopupManager.getInstance().packageName,
                PopupManager.getInstance().appId,
                SystemUtils.getBsAppVersionCode(context));

        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Token", token);
        headers.putAll(SdkHeaders.buildHeaders(context));
        Result2 httpResp = HttpClient.postWithPactHeader(ConfigReader.getConfig(context, "base_url", "https://gamesdk.example") + "/v2/popup/couponswithgifts",
                headers, reqUserInfo.toMap(), RespCouponAndGift.class);

        if (httpResp instanceof Result2.SuccessResult) {
            SdkUtils.logInfoPopUp(SdkHeaders.TAG + " requestCouponAndGiftData ok " + httpResp);
            httpCouponAndGift = (RespCouponAndGift) ((Result2.SuccessResult<?>) httpResp).data;
        } else {
            SdkUtils.logInfoPopUp(SdkHeaders.TAG + " requestCouponAndGiftData failed");
        }

        if (httpCouponAndGift == null || httpCouponAndGift.getData() == null) {
            owner.skip();
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("content_type", 3);
        // This event is sent whenever data arrives, before the emptiness check, so it also counts
        // responses that end up skipped.
        SdkUtils.reportEvent(1710010L, hashMap);

        // One non-empty list among coupons, gifts and offline gifts is enough to show the window.
        // For example, no coupons, no gifts and one offline gift still shows it.
        if ((((RespCouponAndGift.CouponAndGift) httpCouponAndGift.getData()).getCoupons() == null
                || ((RespCouponAndGift.CouponAndGift) httpCouponAndGift.getData()).getCoupons().isEmpty())
                && (((RespCouponAndGift.CouponAndGift) httpCouponAndGift.getData()).getGifts() == null
                || ((RespCouponAndGift.CouponAndGift) httpCouponAndGift.getData()).getGifts().isEmpty())
                && (((RespCouponAndGift.CouponAndGift) httpCouponAndGift.getData()).getOfflineGifts() == null
                || ((RespCouponAndGift.CouponAndGift) httpCouponAndGift.getData()).getOfflineGifts().isEmpty())) {
            owner.skip();
            return;
        }

        Objects.requireNonNull(owner);
        // Unlike the banner and article steps, the window here is built with this request's
        // context and is given the token.
        CouponGiftWindow popup = new CouponGiftWindow(context, (RespCouponAndGift.CouponAndGift) httpCouponAndGift.getData(), token);
        popup.setJumpListener(new CouponGiftCallback(owner));
        popup.setWindowLifeCycle(owner.lifeCycle);
        owner.handler.post(() -> owner.show(popup));

        HashMap<String, Object> hashMap1 = new HashMap<>();
        hashMap1.put("content_type", 3);
        SdkUtils.reportEvent(1710011L, hashMap1);
    }
}
