/*
 * Runs from the list view's message queue to hand the coupons in a successful collected
 * enjoy-coupon response to the page's items callback.
 */
package app.coupon.view;

import com.mivarex.floatwindow.bean.RespBsEnjoyCoupon;

import app.floatwindow.ui.RefreshListPage;

public final class DeliverCollectedCoupons implements Runnable{
    public final RefreshListPage.ItemsCallback callback;
    public final RespBsEnjoyCoupon response;

    @Override
    public final void run() {
        RefreshListPage.ItemsCallback itemsCallback = this.callback;
        RespBsEnjoyCoupon response = this.response;
        // Requires getData() to be non-null, since getCoupons() is called on it before the
        // callback runs.
        itemsCallback.onItemsLoaded(response.getData().getCoupons());
    }

    public DeliverCollectedCoupons(RefreshListPage.ItemsCallback callback,RespBsEnjoyCoupon response){
            this.callback = callback;
            this.response = response;
        }
}
