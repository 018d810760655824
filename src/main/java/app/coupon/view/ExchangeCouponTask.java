/*
 * Sends a typed exchange code to the coupon exchange endpoint on a background thread, then posts
 * an ExchangeResultTask with the outcome to the window. The request carries the user token as a
 * Token header plus the common params from CouponApi. The body holds the app id, the app key and
 * the code.
 */
package app.coupon.view;

import android.content.Context;

import app.sdk.util.SdkUtils;
import app.core.SdkWindowManager;
import app.net.http.ConfigReader;
import app.net.http.HttpClient;
import app.net.result.Result2;
import app.util.CouponApi;

import com.mivarex.floatwindow.bean.ReqExchangeSaleInfo;
import com.mivarex.floatwindow.bean.RespCoupon;

import java.util.Map;

public final class ExchangeCouponTask implements Runnable {
    public final CouponWindow owner;
    public final String code;

    public ExchangeCouponTask(CouponWindow owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void run() {
        CouponWindow wnd = this.owner;
        String code = this.code;
        Context ctx = wnd.getContext();
        String bearer = SdkWindowManager.getInstance().getToken();
        ReqExchangeSaleInfo payload = new ReqExchangeSaleInfo(
                SdkWindowManager.getInstance().appId,
                SdkWindowManager.getInstance().appKey,
                code);
        String tag = CouponApi.TAG;
        Map headers = SdkUtils.newSingleEntryMap("Token", bearer);
        // The common params are added to the same map as the token, so a common param named Token
        // would replace it.
        headers.putAll(CouponApi.buildCommonParams(ctx));
        // The configured base_url, with the fixed default passed in, is the prefix for the
        // exchange path.
        String baseUrl = ConfigReader.getConfig(ctx, "base_url",
                "https://api.example");
        String url = baseUrl.concat("/v2/gamebar/coupon/exchange");
        Result2 result = HttpClient.postWithPactHeader(url, headers, payload.toMap(),
                RespCoupon.class);
        // post hands the result back to the window's thread, where UI work such as toasts can run.
        wnd.post(new ExchangeResultTask(wnd, result));
    }
}
