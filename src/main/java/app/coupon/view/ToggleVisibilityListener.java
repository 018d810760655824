/*
 * Shows a panel while its switch is checked and hides it when the switch is unchecked.
 */
package app.coupon.view;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

public final class ToggleVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final LinearLayout panel;

    public ToggleVisibilityListener(LinearLayout panel) {
        this.panel = panel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean checked) {
        LinearLayout layout = this.panel;
        int defaultIndex = CouponWindow.DEFAULT_INDEX;
        // 0 is View.VISIBLE and 8 is View.GONE, so an unchecked switch also removes the panel from
        // the layout.
        layout.setVisibility(checked ? 0 : 8);
    }
}
