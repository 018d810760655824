/*
 * Toggles a coupon's detail panel and records its ID in the adapter's checkedIds when the user
 * presses its check button. The listener holds the coupon, the panel and the adapter it reports
 * to.
 */
package app.coupon.gift.adapter;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.mivarex.gamecenter.base.bean.CouponInfo;

public final class CouponCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CouponInfo couponInfo;
    public final LinearLayout detailLayout;
    public final CouponGiftAdapter adapter;

    public CouponCheckListener(CouponGiftAdapter giftPopupAdapter, LinearLayout linearLayout, CouponInfo couponInfo) {
        this.adapter = giftPopupAdapter;
        this.detailLayout = linearLayout;
        this.couponInfo = couponInfo;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only user presses change the detail visibility and checkedIds, so rebinding with
        // setChecked has no side effects.
        if (compoundButton.isPressed()) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            this.detailLayout.setVisibility(isChecked ? 0 : 8);
            // The panel's height changes, so layout is requested again.
            this.detailLayout.requestLayout();
            if (isChecked) {
                // The ID is added on check and removed on uncheck, so checkedIds follows what the
                // user last pressed.
                this.adapter.checkedIds.add(this.couponInfo.getID());
            } else {
                this.adapter.checkedIds.remove(this.couponInfo.getID());
            }
        }
    }
}
