/*
 * Fetches one page of coupons through CouponApi.getMyCoupons with the token, app ID and key. It
 * then posts DeliverCouponList on success, or DeliverNullCoupons otherwise, to the panel's queue.
 */
package app.coupon.view;

import android.widget.FrameLayout;

import com.mivarex.floatwindow.bean.RespCouponList;
import com.mivarex.gamecenter.base.bean.ReqUserInfo;

import app.core.SdkWindowManager;
import app.floatwindow.ui.RefreshListPage;
import app.net.result.Result2;
import app.util.CouponApi;

public final class RequestCouponList implements Runnable {
    public final CouponListPanel host;
    public final int page;
    public final RefreshListPage.ItemsCallback callback;

    @Override
    public final void run() {
        // The panel is used as a FrameLayout only for its context and post.
        FrameLayout host = this.host;
        int page = this.page;
        RefreshListPage.ItemsCallback callback = this.callback;
        Result2 s = CouponApi.getMyCoupons(host.getContext(), SdkWindowManager.getInstance().getToken(), new ReqUserInfo(SdkWindowManager.getInstance().appId, SdkWindowManager.getInstance().appKey), page);
        if (s instanceof Result2.SuccessResult) {
            RespCouponList response = (RespCouponList) ((Result2.SuccessResult) s).data;
            // The callback runs from the view's message queue rather than on the thread running
            // this task.
            host.post(new DeliverCouponList(callback,response));
        } else {
            host.post(new DeliverNullCoupons(callback));
        }
    }

    public RequestCouponList(final CouponListPanel host,final int page,final RefreshListPage.ItemsCallback callback){
            this.host = host;
            this.page = page;
            this.callback = callback;
        }
}
