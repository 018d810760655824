/*
 * Performs the same switch for CouponTabsView. When the collected radio button becomes checked, it
 * logs a debug line, starts the view's shared animations on both lists, makes the collected list
 * visible and hides the uncollected one. Unchecked events are ignored.
 */
package app.coupon.view;

import android.view.View;
import android.widget.CompoundButton;

import app.util.SdkUtils;

public final class CollectedTabChecked implements CompoundButton.OnCheckedChangeListener {

    public final CouponTabsView tabs;

    public CollectedTabChecked(CouponTabsView tabView) {
        this.tabs = tabView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        CouponTabsView theTabs = this.tabs;

        if(isChecked) {

            SdkUtils.logDebugFloatWindow("BsCouponView".concat(" rbCollected "));

            //点击了 已领券tab
            theTabs.collectedList.startAnimation(theTabs.uncollectedExitAnim);
            theTabs.collectedList.setVisibility(View.VISIBLE);
            theTabs.uncollectedList.startAnimation(theTabs.collectedEnterAnim);
            theTabs.uncollectedList.setVisibility(View.GONE);
        }
    }
}
