/*
 * Starts a coupon claim when a child view in a list row is clicked. The fragment's requesting flag
 * blocks repeat clicks, then loading is shown, a click event is reported and a ReceiveCouponTask
 * is submitted to the shared executor.
 */
package app.coupon.view;

import android.view.View;

import app.net.http.SystemUtils;
import app.net.http.ThreadPoolUtil;
import app.sdk.util2.SdkLogger;

import com.mivarex.gamecenter.base.bean.CouponInfo;

import java.util.List;

public final class CouponItemClickListener implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
    public final CouponListFragment host;

    public CouponItemClickListener(CouponListFragment host) {
        this.host = host;
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        CouponListFragment host = this.host;
        // Clicks are ignored while requesting is true, and this listener only ever sets the flag,
        // never clears it.
        if (!host.requesting) {
            host.requesting = true;
            host.showLoading();
            List list = host.getData();
            int couponId = ((CouponInfo) list.get(position)).getID();
            // The report path joins the fragment's pageId with "coupon" and "get", and the clicked
            // coupon's id is sent along with it.
            SdkLogger.reportIconEvent(1710019L, SystemUtils.joinPaths(host.pageId, "coupon", "get"),
                    ((CouponInfo) list.get(position)).getID());
            ThreadPoolUtil.getExecutor().submit(new ReceiveCouponTask(host, couponId, list,
                    position));
        }
    }
}
