package app.coupon.view;

import android.view.View;
import android.widget.CompoundButton;

import app.util.SdkUtils;

/**
 * 选中时切换到未领取列表
 */
public final class CouponCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CouponTabsView couponTabsView;

    public CouponCheckListener(CouponTabsView couponTabsView) {
        this.couponTabsView = couponTabsView;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking does nothing. Only checking swaps the lists: the collected list slides out
        // to the right and the uncollected list slides in from the left.
        CouponTabsView tabsView = this.couponTabsView;
        if (isChecked) {
            SdkUtils.logDebugFloatWindow("BsCouponView" + " rbUnCollected ");
            tabsView.collectedList.startAnimation(tabsView.uncollectedEnterAnim);
            tabsView.collectedList.setVisibility(View.GONE);
            tabsView.uncollectedList.startAnimation(tabsView.collectedExitAnim);
            tabsView.uncollectedList.setVisibility(View.VISIBLE);
        }
    }
}
