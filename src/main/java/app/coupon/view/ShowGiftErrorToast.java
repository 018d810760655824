/*
 * Shows the error message of a failed gift request as a toast from the gift panel, with duration
 * 2000.
 */
package app.coupon.view;

import app.net.result.Result2;
import app.overlay.ToastUtils2;

public final class ShowGiftErrorToast implements Runnable {
    public final GiftPanelView host;
    public final Result2  result;

    @Override
    public final void run() {
        // RequestAllGifts posts this for every non-success result, and this cast needs that result
        // to be an ErrorResult.
        ToastUtils2.showToast(this.host.getContext(), ((Result2.ErrorResult)this.result).message, 2000);
    }

    public ShowGiftErrorToast(final GiftPanelView host,final Result2 result){
            this.host = host;
            this.result = result;
        }
}
