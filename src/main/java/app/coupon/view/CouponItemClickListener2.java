/*
 * Starts a background exchange for the tapped coupon and shows the loading indicator while it
 * runs.
 */
package app.coupon.view;

import android.view.View;

import com.mivarex.gamecenter.base.bean.BsEnjoyCouponBean;

import java.util.List;

import app.net.http.ThreadPoolUtil;

public final class CouponItemClickListener2 implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
    public final EnjoyCouponListFragment host;

    @Override
    public final void onItemChildClick(final com.chad.library.adapter.base.BaseQuickAdapter adapter, final View it, final int pos) {
        EnjoyCouponListFragment f = this.host;
        // The host's requesting flag blocks repeat taps, and it stays true until
        // ReceiveEnjoyCouponResult resets it on the fragment's thread.
        if (!f.requesting) {
            f.requesting = true;
            f.showLoading();
            List lis = f.getData();
            // pos indexes the fragment's data list, not the adapter, so no header offset applies
            // here.
            int couponId = ((BsEnjoyCouponBean) lis.get(pos)).getID();
            ThreadPoolUtil.getExecutor().submit(new ExchangeEnjoyCouponTask(f,couponId,lis,pos));
        }
    }

    public CouponItemClickListener2(final EnjoyCouponListFragment host){
            this.host = host;
        }
}
