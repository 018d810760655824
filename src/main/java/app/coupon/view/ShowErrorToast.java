/*
 * Shows the error message of a failed request as a toast from the coupon fragment, with duration
 * 2000.
 */
package app.coupon.view;

import app.net.result.Result2;
import app.overlay.ToastUtils2;

public final class ShowErrorToast implements Runnable{
    public final CouponListFragment  host;
    public final Result2  result;

    @Override
    public final void run() {
        // The result must be an ErrorResult, because any other Result2 throws ClassCastException
        // at this cast.
        ToastUtils2.showToast(host.getContext(), ((Result2.ErrorResult)this.result).message, 2000);
    }

    public ShowErrorToast(final CouponListFragment host,final Result2 result){
            this.host = host;
            this.result = result;
        }
}
