/*
 * Fetches one page of enjoy coupons with 1 in the request info, then posts DeliverEnjoyCoupons on
 * success, or PostEmptyCouponCallback on any other result, to the fragment's queue.
 */
package app.coupon.view;

import android.content.Context;

import com.mivarex.floatwindow.bean.RespBsEnjoyCoupon;
import com.mivarex.gamecenter.base.bean.ReqEnjoyCouponInfo;

import app.core.SdkWindowManager;
import app.floatwindow.ui.RefreshListPage;
import app.net.result.Result2;
import app.util.CouponApi;
import app.util.SdkUtils;

public final class RequestUncollectedEnjoyCoupons implements Runnable{
    public final EnjoyCouponListFragment host;
    public final int page;
    public final RefreshListPage.ItemsCallback callback;

    @Override
    public final void run() {
        EnjoyCouponListFragment f = host;
        int page = this.page;
        RefreshListPage.ItemsCallback callback = this.callback;
        Context c = f.getContext();
        String token = SdkWindowManager.getInstance().getToken();
        ReqEnjoyCouponInfo info = new ReqEnjoyCouponInfo(1, SdkWindowManager.getInstance().appId);
        SdkUtils.logDebugFloatWindow(CouponApi.TAG.concat(String.format("requestEnjoyCoupon: %s , %s", info.toString(), page)));
        SdkUtils.logDebugFloatWindow(CouponApi.TAG.concat(" requestUnCollectedEnjoyCoupon url "));
        // Same call as for the collected list, and only the 1 in the request info differs.
        Result2 s = CouponApi.getEnjoyCoupons(c, page, token, info);
        if (s instanceof Result2.SuccessResult) {
            RespBsEnjoyCoupon response = (RespBsEnjoyCoupon) ((Result2.SuccessResult) s).data;
            // No result code is checked, and every successful response is delivered as it is.
            f.post(new DeliverEnjoyCoupons(callback,response));
        } else {
            // Failure goes through PostEmptyCouponCallback, which posts DeliverNullEnjoyCoupons
            // again, so the null delivery is two queued messages away rather than one.
            f.post(new PostEmptyCouponCallback(f,callback));
        }
    }

    public RequestUncollectedEnjoyCoupons(final EnjoyCouponListFragment host,final int page,final RefreshListPage.ItemsCallback callback){
            this.host = host;
            this.page = page;
            this.callback = callback;
        }
}
