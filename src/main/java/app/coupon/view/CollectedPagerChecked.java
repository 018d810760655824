/*
 * Switches the coupon pager to its collected tab when that radio button becomes checked. The
 * collected list animates in and is shown, while the uncollected list animates out and is hidden.
 * An unchecked event does nothing, and UncollectedPagerChecked handles the reverse switch.
 */
package app.coupon.view;

import android.view.View;
import android.widget.CompoundButton;

public final class CollectedPagerChecked implements CompoundButton.OnCheckedChangeListener {

    public final CouponPagerView pager;

    public CollectedPagerChecked(CouponPagerView pagerView) {
        this.pager = pagerView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        CouponPagerView theTabs = this.pager;

        if(isChecked) {

            //点击了 已领券tab
            theTabs.collectedList.startAnimation(theTabs.uncollectedExitAnim);
            theTabs.collectedList.setVisibility(View.VISIBLE);
            theTabs.uncollectedList.startAnimation(theTabs.collectedEnterAnim);
            theTabs.uncollectedList.setVisibility(View.GONE);
        }
    }
}
