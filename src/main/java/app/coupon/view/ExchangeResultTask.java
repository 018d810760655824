/*
 * Shows the outcome of a coupon exchange on the window. A success result logs the response code,
 * shows the success string as a toast for 2000 ms and reports event 1710019 under the window's
 * reportPage. Any other result is read as an error, and its message is both logged and shown as
 * the toast.
 */
package app.coupon.view;

import com.mivarex.floatwindow.bean.RespCoupon;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import app.net.result.Result2;
import app.net.http.SystemUtils;
import app.overlay.ToastUtils2;
import app.util.SdkUtils;
import app.sdk.util2.SdkLogger;

public final class ExchangeResultTask implements Runnable {

    public final CouponWindow window;
    public final Result2 result;

    public ExchangeResultTask(CouponWindow window, Result2 result) {
        this.window = window;
        this.result = result;
    }

    @Override
    public final void run() {

        CouponWindow theWindow = this.window;
        Result2 theResult = this.result;

        if(theResult instanceof Result2.SuccessResult) {

            Result2.SuccessResult result = (Result2.SuccessResult) theResult;
            RespCoupon coupon = (RespCoupon) result.data;

            SdkUtils.logInfoFloatWindow(theWindow.logTag.concat(String.format("exchangeCoupon: %s", coupon.getResultCode())));

            ToastUtils2.showToast(theWindow.getContext(), theWindow.getContext().getString(R.string.exchange_success), 2000);

            SdkLogger.reportEvent(1710019L, SystemUtils.joinPaths(theWindow.reportPage, "coupon", "exchange"));
        } else {

            // Every non-success result must be an ErrorResult, or this cast throws
            // ClassCastException.
            Result2.ErrorResult result = (Result2.ErrorResult) theResult;
            SdkUtils.logInfoFloatWindow(theWindow.logTag.concat(String.format("exchangeCoupon: %s", result.message)));

            ToastUtils2.showToast(theWindow.getContext(), result.message, 2000);
        }
    }
}
