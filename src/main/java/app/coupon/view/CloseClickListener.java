/*
 * Click handler that closes the owning coupon window after setting its exitRequested flag, so the
 * flag is already true when close runs.
 */
package app.coupon.view;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final CouponWindow owner;

    public CloseClickListener(CouponWindow box) {
        this.owner = box;
    }

    @Override
    public final void onClick(View click) {
        CouponWindow box = this.owner;
        box.exitRequested = true;
        box.close();
    }
}
