/*
 * Passes a fetched item list to a RefreshListPage callback. It is posted through the host view, so
 * the callback runs on the view's thread and not on the network thread.
 */
package app.coupon.view;

import app.floatwindow.ui.RefreshListPage;

import java.util.ArrayList;

public final class CouponDeliverTask implements Runnable {
    public final RefreshListPage.ItemsCallback callback;
    public final ArrayList coupons;

    public CouponDeliverTask(RefreshListPage.ItemsCallback callback, ArrayList coupons) {
        this.callback = callback;
        this.coupons = coupons;
    }

    @Override
    public final void run() {
        RefreshListPage.ItemsCallback cb = this.callback;
        ArrayList list = this.coupons;
        int limit = ActivityBenefitList.INITIAL_PAGE;
        cb.onItemsLoaded(list);
    }
}
