/*
 * Passes the coupons from a successful coupon-list response to the page's items callback once
 * RequestCouponList posts this to the panel.
 */
package app.coupon.view;

import com.mivarex.floatwindow.bean.RespCouponList;

import app.floatwindow.ui.RefreshListPage;

public final class DeliverCouponList implements Runnable{
    public final RefreshListPage.ItemsCallback callback;
    public final RespCouponList response;

    @Override
    public final void run() {
        RefreshListPage.ItemsCallback itemsCallback = this.callback;
        RespCouponList response = this.response;
        // Requires the response to carry a data object, because a null one would throw before the
        // callback runs.
        itemsCallback.onItemsLoaded(response.getData().getCoupons());
    }

    public DeliverCouponList(RefreshListPage.ItemsCallback callback,RespCouponList response){
            this.callback = callback;
            this.response = response;
        }
}
