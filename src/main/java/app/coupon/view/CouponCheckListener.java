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
        // Unchecking does nothing. Only checking swaps the views: the collected view hides with
        // hideAnim and the uncollected view shows with showAnim.
        CouponTabsView tabsView = this.couponTabsView;
        if (isChecked) {
            SdkUtils.logDebugFloatWindow("BsCouponView" + " rbUnCollected ");
            tabsView.collectedView.startAnimation(tabsView.hideAnim);
            tabsView.collectedView.setVisibility(View.GONE);
            tabsView.unCollectedView.startAnimation(tabsView.showAnim);
            tabsView.unCollectedView.setVisibility(View.VISIBLE);
        }
    }
}
