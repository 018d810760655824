/*
 * Fetches one page of enjoy coupons on a background thread, with 2 in the request info, and posts
 * either DeliverCollectedCoupons with the response or DeliverNullCollected to the list's queue.
 */
package app.coupon.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mivarex.floatwindow.bean.RespBsEnjoyCoupon;
import com.mivarex.gamecenter.base.bean.ReqEnjoyCouponInfo;

import app.core.SdkWindowManager;
import app.floatwindow.ui.RefreshListPage;
import app.net.result.Result2;
import app.util.CouponApi;
import app.util.SdkUtils;

public final class RequestCollectedEnjoyCoupons implements Runnable {
    public final CollectedCouponList host;
    public final int page;
    public final RefreshListPage.ItemsCallback callback;

    @Override
    public final void run() {
        FrameLayout host = this.host;
        int page =this.page;
        RefreshListPage.ItemsCallback callback = this.callback;
        Context c = host.getContext();
        String token = SdkWindowManager.getInstance().getToken();
        // The first argument, 2, is the only thing that separates this request from the
        // uncollected one, which sends 1.
        ReqEnjoyCouponInfo info = new ReqEnjoyCouponInfo(2, SdkWindowManager.getInstance().appId);
        SdkUtils.logDebugFloatWindow(CouponApi.TAG.concat(String.format("requestCollectedEnjoyCoupon: %s , %s", info.toString(), page)));
        // Any non-success result becomes a null delivery, so the callback sees a failure only as
        // null.
        Result2 s = CouponApi.getEnjoyCoupons(c, page, token, info);
        if (s instanceof Result2.SuccessResult) {
            RespBsEnjoyCoupon response = (RespBsEnjoyCoupon) ((Result2.SuccessResult) s).data;
            // No result code is checked here, unlike in RequestAllGifts, and any successful
            // response goes to DeliverCollectedCoupons.
            host.post(new DeliverCollectedCoupons(callback,response));
        } else {
            host.post(new DeliverNullCollected(callback));
        }
    }

    public RequestCollectedEnjoyCoupons(final CollectedCouponList collectedCouponList,final int page,final RefreshListPage.ItemsCallback callback){
            this.host = collectedCouponList;
            this.page = page;
            this.callback = callback;
        }
}
