/*
 * Runs on the shared thread pool to call the exchange endpoint for one coupon, then posts
 * ReceiveEnjoyCouponResult to the fragment so the result is handled from its message queue.
 */
package app.coupon.view;

import com.mivarex.floatwindow.bean.ReqExchangeEnjoyCouponInfo;

import java.util.List;

import app.core.SdkWindowManager;
import app.net.result.Result2;
import app.util.CouponApi;

public final class ExchangeEnjoyCouponTask implements Runnable {
    public final EnjoyCouponListFragment host;
    /**
     * Holds the coupon ID that CouponItemClickListener2 passes as the second argument, and run()
     * sends it as the coupon to exchange.
     */
    public final int page;
    public final List coupons;
    public final int position;

    public ExchangeEnjoyCouponTask(final EnjoyCouponListFragment host, final int page, final List lis, final int pos) {
        this.host = host;
        this.page = page;
        this.coupons = lis;
        this.position = pos;
    }

    @Override
    public final void run() {
        EnjoyCouponListFragment f = this.host;
        int couponId = this.page;
        List lis = coupons;
        int pos = this.position;
        Result2 s1 = CouponApi.exchangeEnjoyCoupon(f.getContext(), SdkWindowManager.getInstance().getToken(), new ReqExchangeEnjoyCouponInfo(SdkWindowManager.getInstance().appId, couponId));
        f.post(new ReceiveEnjoyCouponResult(f,s1,lis,pos));
    }
}
