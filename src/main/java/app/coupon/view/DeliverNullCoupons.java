/*
 * Tells the items callback that the coupon-list request failed by delivering null instead of a
 * list.
 */
package app.coupon.view;

import app.floatwindow.ui.RefreshListPage;

public final class DeliverNullCoupons implements Runnable{
    public final RefreshListPage.ItemsCallback callback;

    @Override
    public final void run() {
        this.callback.onItemsLoaded(null);
    }

    public DeliverNullCoupons(RefreshListPage.ItemsCallback callback){
            this.callback = callback;
        }
}
