/*
 * Runs from the fragment's queue after a failed uncollected enjoy-coupon request and posts
 * DeliverNullEnjoyCoupons in turn, so the null result reaches the callback one queued message
 * later.
 */
package app.coupon.view;

import android.widget.FrameLayout;

import app.floatwindow.ui.RefreshListPage;

public final class PostEmptyCouponCallback implements Runnable {
    public final EnjoyCouponListFragment host;
    public final RefreshListPage.ItemsCallback callback;

    @Override
    public final void run() {
        FrameLayout host = this.host;
        RefreshListPage.ItemsCallback callback = this.callback;
        host.post(new DeliverNullEnjoyCoupons(callback));
    }

    public PostEmptyCouponCallback(final EnjoyCouponListFragment enjoyCouponListFragment,final RefreshListPage.ItemsCallback callback){
            this.host = enjoyCouponListFragment;
            this.callback = callback;
        }
}
