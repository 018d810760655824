/*
 * Delivers the uncollected enjoy-coupon list from RequestUncollectedEnjoyCoupons to the items
 * callback through the fragment's message queue.
 */
package app.coupon.view;

import com.mivarex.floatwindow.bean.RespBsEnjoyCoupon;

import app.floatwindow.ui.RefreshListPage;

public final class DeliverEnjoyCoupons implements Runnable{
    public final RefreshListPage.ItemsCallback callback;
    public final RespBsEnjoyCoupon response;

    @Override
    public final void run() {
        RefreshListPage.ItemsCallback itemsCallback = this.callback;
        RespBsEnjoyCoupon response = this.response;
        // Only the coupon list reaches the callback, and the rest of the response is dropped.
        itemsCallback.onItemsLoaded(response.getData().getCoupons());
    }

    public DeliverEnjoyCoupons(final RefreshListPage.ItemsCallback callback,final RespBsEnjoyCoupon response){
            this.callback = callback;
            this.response = response;
        }
}
