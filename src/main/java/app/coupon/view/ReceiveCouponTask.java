/*
 * Claims one coupon on a background thread. It sends the app id and app key with the user token to
 * the receive path filled with the coupon id. It then posts a ReceiveSaleResult with the result,
 * the list and the row position back through the fragment.
 */
package app.coupon.view;

import android.content.Context;

import app.sdk.util.SdkUtils;
import app.core.SdkWindowManager;
import app.net.http.HttpClient;
import app.net.result.Result2;
import app.util.CouponApi;

import com.mivarex.floatwindow.bean.RespReceive;
import com.mivarex.gamecenter.base.bean.ReqUserInfo;

import java.util.List;
import java.util.Map;

public final class ReceiveCouponTask implements Runnable {
    public final CouponListFragment host;
    public final int couponId;
    public final List coupons;
    public final int position;

    public ReceiveCouponTask(CouponListFragment host, int couponId, List coupons, int position) {
        this.host = host;
        this.couponId = couponId;
        this.coupons = coupons;
        this.position = position;
    }

    @Override
    public final void run() {
        CouponListFragment host = this.host;
        int couponId = this.couponId;
        List coupons = this.coupons;
        int position = this.position;
        Context ctx = host.getContext();
        String bearer = SdkWindowManager.getInstance().getToken();
        ReqUserInfo payload = new ReqUserInfo(SdkWindowManager.getInstance().appId,
                SdkWindowManager.getInstance().appKey);
        String tag = CouponApi.TAG;
        Map headers = SdkUtils.newSingleEntryMap("Token", bearer);
        String path = SdkUtils.buildAuthKey(ctx, headers, ctx, "base_url",
                "https://api.example", "/v2/gamebar/coupon/receive/%s");
        // A coupon id of 42 gives a path ending in coupon/receive/42.
        String pathWithId = String.format(path, couponId);
        Result2 result = HttpClient.postWithPactHeader(pathWithId, headers,
                payload.toMap(), RespReceive.class);
        // The list and the position are passed along with the result, and post moves the handling
        // to the fragment's thread.
        host.post(new ReceiveSaleResult(host, result, coupons, position));
    }
}
