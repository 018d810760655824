/*
 * Reports the outcome of a coupon exchange on the window. A success result logs its result code,
 * shows a success toast and tracks an exchange event under the window's report page. Any other
 * result is handled as an error, and its message is logged and shown as a toast.
 */
package app.coupon.view;

import java.util.Objects;

import app.net.http.SystemUtils;
import app.net.result.Result2;
import app.overlay.ToastUtils2;
import app.sdk.util2.SdkLogger;
import app.util.SdkUtils;

import com.mivarex.floatwindow.bean.RespCoupon;
import com.mivarex.gamecenter.sdk.floatwindow.R;

public final class ExchangeResultTask2 implements Runnable {
    public final CouponWindow owner;
    public final Result2 result;

    public ExchangeResultTask2(CouponWindow owner, Result2 result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        CouponWindow ctx = this.owner;
        Result2 res = this.result;
        Objects.requireNonNull(ctx);
        // The success branch runs whatever the response's result code is; the code is only logged.
        if (res instanceof Result2.SuccessResult) {
            RespCoupon payload = (RespCoupon) ((Result2.SuccessResult) res).data;
            SdkUtils.logInfoFloatWindow(ctx.logTag.concat(String.format("exchangeCoupon: %s",
                    payload.getResultCode())));
            ToastUtils2.showToast(ctx.getContext(),
                    ctx.getContext().getString(R.string.exchange_success),
                    2000);
            // The event path joins the window's reportPage with "coupon" and "exchange".
            SdkLogger.trackEvent(1710019L,
                    SystemUtils.joinPaths(ctx.reportPage, "coupon", "exchange"));
        } else {
            // Anything that is not a SuccessResult is cast to ErrorResult here, so another kind of
            // result would throw.
            String logMsg = String.format("exchangeCoupon: %s",
                    ((Result2.ErrorResult) res).message);
            SdkUtils.logInfoFloatWindow(ctx.logTag.concat(logMsg));
            ToastUtils2.showToast(ctx.getContext(),
                    ((Result2.ErrorResult) res).message,
                    2000);
        }
    }
}
