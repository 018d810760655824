/*
 * Runs one coupon-code exchange. It reads the window's context and the current token and app id
 * from SdkWindowManager, sends the code through CouponApi.exchangeEnjoyCoupon, and posts an
 * ExchangeResultTask2 carrying the Result2 back to the window. The request is made directly inside
 * run, so run blocks until it returns; only the posted task handles the outcome.
 */
package app.coupon.view;

import android.content.Context;

import com.mivarex.floatwindow.bean.ReqExchangeEnjoyCouponInfo;
import com.mivarex.floatwindow.bean.RespCoupon;

import app.net.result.Result2;
import app.core.SdkWindowManager;
import app.util.CouponApi;

public final class CouponCheckTask implements Runnable {

    public final CouponWindow window;
    public final String code;

    public CouponCheckTask(CouponWindow window, String code) {
        this.window = window;
        this.code = code;
    }

    @Override
    public final void run() {

        CouponWindow theWindow = this.window;
        String couponCode = this.code;

        Context context = theWindow.getContext();
        String token2 = SdkWindowManager.getInstance().getToken();

        ReqExchangeEnjoyCouponInfo info = new ReqExchangeEnjoyCouponInfo(SdkWindowManager.getInstance().appId, couponCode);

        Result2<RespCoupon> result = CouponApi.exchangeEnjoyCoupon(context, token2, info);

        theWindow.post(new ExchangeResultTask2(theWindow, result));
    }
}
