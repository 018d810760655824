/*
 * Shows the error message of a failed claimed-gifts request as a 2000 ms toast in the window's
 * context; run casts the stored result to ErrorResult.
 */
package app.bookinfo.ui;

import app.net.result.Result2;
import app.overlay.ToastUtils2;

public final class GiftToastTask implements Runnable {
    public final GiftClaimedWindow window;
    public final Result2 result;

    @Override
    public final void run() {
        ToastUtils2.showToast(this.window.getContext(), ((Result2.ErrorResult) this.result).message, 2000);
    }

    public GiftToastTask(GiftClaimedWindow giftClaimedWindow, Result2 result2) {
        this.window = giftClaimedWindow;
        this.result = result2;
    }
}
