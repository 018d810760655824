/*
 * Keeps the activity list window and its items for the activity adapter's listener, and declares
 * no methods of its own.
 */
package app.coupon.view;

import app.coupon.ui.ActivityAdapter;

import java.util.List;

public final class GiftListCallback implements ActivityAdapter.ActivityListener {

    public final ActivityBenefitList window;
    public final List items;

    public GiftListCallback(ActivityBenefitList window, List items) {
        this.window = window;
        this.items = items;
    }
}
