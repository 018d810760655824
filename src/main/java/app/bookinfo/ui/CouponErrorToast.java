/*
 * Runnable that shows the message of a failed coupon request as a toast, posted through the coupon
 * list window by CouponFetchTask.
 */
package app.bookinfo.ui;

import app.net.result.Result2;
import app.overlay.ToastUtils2;

public final class CouponErrorToast implements Runnable
{
    public final CouponListWindow host;
    public final Result2 result;

    public CouponErrorToast(CouponListWindow host, Result2 result)
    {
        this.host = host;
        this.result = result;
    }

    @Override
    public final void run()
    {
        CouponListWindow host = this.host;
        Result2 result = this.result;
        // The cast relies on the result being an ErrorResult; CouponFetchTask creates this task
        // only in its non-success branch.
        ToastUtils2.showToast(host.getContext(), ((Result2.ErrorResult)result).message, 2000);
    }
}
