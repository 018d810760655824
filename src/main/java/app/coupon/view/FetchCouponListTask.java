/*
 * Loads one page of the user's coupons on a background thread. It builds a body with the app id,
 * the app key and a range of 2, and sends it with the token header to the coupon list path, filled
 * with the page and a size of 10. It posts a CouponListLoadedTask on success or a ShowErrorToast
 * on failure back through the fragment.
 */
package app.coupon.view;

import android.content.Context;

import app.core.SdkWindowManager;
import app.floatwindow.ui.RefreshListPage;
import app.net.http.HttpClient;
import app.net.result.Result2;
import app.util.CouponApi;
import app.util.SdkUtils;

import com.mivarex.floatwindow.bean.RespCouponList;
import com.mivarex.gamecenter.base.bean.ReqUserInfo;

import java.util.Map;

public final class FetchCouponListTask implements Runnable {
    public final CouponListFragment host;
    public final int page;
    public final RefreshListPage.ItemsCallback callback;

    public FetchCouponListTask(CouponListFragment host, int page, RefreshListPage.ItemsCallback callback) {
        this.host = host;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CouponListFragment host = this.host;
        int page = this.page;
        RefreshListPage.ItemsCallback callback = this.callback;
        Context ctx = host.getContext();
        String bearer = SdkWindowManager.getInstance().getToken();
        ReqUserInfo payload = new ReqUserInfo(SdkWindowManager.getInstance().appId, SdkWindowManager.getInstance().appKey);
        // This log runs before setRange, so it shows the payload without range 2 applied.
        SdkUtils.logDebugFloatWindow(CouponApi.TAG.concat(String.format(" requestMeCoupon: %s , %s",
                payload.toString(), page)));
        // The range is set before toMap, so the request body includes it.
        payload.setRange(2);
        Map body = payload.toMap();
        Map headers = app.sdk.util.SdkUtils.newSingleEntryMap("Token", bearer);
        String pathTemplate = app.sdk.util.SdkUtils.buildAuthKey(ctx, headers, ctx, "base_url",
                "https://api.example", "/v2/gamebar/coupon/all/%s/%s");
        // Page 0 gives a path ending in coupon/all/0/10.
        String pathWithId = String.format(pathTemplate, page, 10);
        Result2 result = HttpClient.postWithPactHeader(pathWithId, headers, body, RespCouponList.class);
        if (result instanceof Result2.SuccessResult) {
            RespCouponList parsed = (RespCouponList) ((Result2.SuccessResult) result).data;
            host.post(new CouponListLoadedTask(host, parsed, callback));
        } else {
            // On failure, the callback is not called from here.
            host.post(new ShowErrorToast(host, result));
        }
    }
}
