/*
 * Reports a failed collected-coupon request by passing null to the items callback;
 * RequestCollectedEnjoyCoupons posts it.
 */
package app.coupon.view;

import app.floatwindow.ui.RefreshListPage;

public final class DeliverNullCollected implements Runnable {
    public final RefreshListPage.ItemsCallback callback;

    @Override
    public final void run() {
        callback.onItemsLoaded(null);
    }

    public DeliverNullCollected(final RefreshListPage.ItemsCallback callback) {
        this.callback = callback;
    }
}
