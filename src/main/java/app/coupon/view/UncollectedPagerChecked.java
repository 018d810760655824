/*
 * Switches the coupon pager back to its uncollected tab when that radio button becomes checked.
 * The collected list animates out and is hidden, and the uncollected list animates in and is
 * shown. Unchecked events are ignored.
 */
package app.coupon.view;

import android.view.View;
import android.widget.CompoundButton;

public final class UncollectedPagerChecked implements CompoundButton.OnCheckedChangeListener {

    public final CouponPagerView pager;

    public UncollectedPagerChecked(CouponPagerView pagerView) {
        this.pager = pagerView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        CouponPagerView theTabs = this.pager;

        if(isChecked) {

            theTabs.collectedList.startAnimation(theTabs.uncollectedEnterAnim);
            theTabs.collectedList.setVisibility(View.GONE);
            theTabs.uncollectedList.startAnimation(theTabs.collectedExitAnim);
            theTabs.uncollectedList.setVisibility(View.VISIBLE);
        }
    }
}
