/*
 * Shows the message of a failed result as a toast on the activity list window;
 * FetchActivityListTask posts this on failure.
 */
package app.coupon.view;

import app.net.result.Result2;
import app.overlay.ToastUtils2;

public final class ShowErrorToastTask implements Runnable {
    public final ActivityBenefitList window;
    public final Result2 result;

    public ShowErrorToastTask(ActivityBenefitList window, Result2 result) {
        this.window = window;
        this.result = result;
    }

    @Override
    public final void run() {
        ActivityBenefitList wnd = this.window;
        Result2 res = this.result;
        // The result must be an ErrorResult; the cast throws for any other kind.
        ToastUtils2.showToast(wnd.getContext(), ((Result2.ErrorResult) res).message, 2000);
    }
}
