/*
 * Runnable that passes the coupons from a successful response to a list page's ItemsCallback once
 * CouponFetchTask posts it through the host window.
 */
package app.bookinfo.ui;

import com.mivarex.floatwindow.bean.RespCouponList;

import app.floatwindow.ui.RefreshListPage;

public final class CouponListDelivery implements Runnable
{
    public final RefreshListPage.ItemsCallback callback;
    public final RespCouponList response;

    public CouponListDelivery(RefreshListPage.ItemsCallback callback, RespCouponList response)
    {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run()
    {
        // The data is unwrapped the same way CouponFetchTask does when logging: getData() cast to
        // CouponList, then getCoupons().
        this.callback.onItemsLoaded(((RespCouponList.CouponList) response.getData()).getCoupons());
    }
}
