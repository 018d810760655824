/*
 * Runs on the fragment's thread after FetchCouponListTask gets a coupon list. It stops the
 * adapter's running timers, derives a shared server clock offset from countdown coupons, and then
 * hands the coupon list to the page callback.
 */
package app.coupon.view;

import com.mivarex.floatwindow.adapter.BsCouponRvAdapter;
import com.mivarex.floatwindow.bean.RespCouponList;
import com.mivarex.gamecenter.base.bean.CouponInfo;

import java.util.List;
import java.util.ListIterator;

import app.floatwindow.ui.RefreshListPage;

public final class CouponListLoadedTask implements Runnable {
    public final CouponListFragment host;
    public final RespCouponList response;
    public final RefreshListPage.ItemsCallback callback;

    public CouponListLoadedTask(CouponListFragment host, RespCouponList response,
                                RefreshListPage.ItemsCallback callback) {
        this.host = host;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CouponListFragment host = this.host;
        RespCouponList response = this.response;
        RefreshListPage.ItemsCallback callback = this.callback;
        BsCouponRvAdapter adapter = host.adapter2;
        if (adapter != null) {
            // Old countdown timers are cancelled before the offset and items change.
            adapter.cancelAllTimers();
        }
        RespCouponList.CouponList data = (RespCouponList.CouponList) response.getData();
        List coupons = data.getCoupons();
        if (coupons != null) {
            ListIterator iter = coupons.listIterator();
            while (iter.hasNext()) {
                CouponInfo item = (CouponInfo) iter.next();
                // Only coupons of type 5 or 9 whose countdown and start time are both positive set
                // the offset. When several coupons match, the last one in the list wins.
                if ((item.getRxType() == 5 || item.getRxType() == 9)
                        && item.getReceivableCountdowns() > 0L
                        && item.getReceivableStartTime() > 0L) {
                    // Start time minus countdown gives the server's current time in seconds. For
                    // example, a start of 1000 and a countdown of 100 give 900.
                    long serverTimeMs = item.getReceivableStartTime()
                            - item.getReceivableCountdowns();
                    // The offset is set in milliseconds: 900 seconds gives 900000 minus the local
                    // clock, so adding the offset to local time gives server time.
                    BsCouponRvAdapter.serverTimeOffset = serverTimeMs * 1000L
                            - System.currentTimeMillis();
                }
            }
        }
        // The list is read from the response again, so the callback gets the same list that was
        // scanned above, or null if there was none.
        List<CouponInfo> result = ((RespCouponList.CouponList) response.getData()).getCoupons();
        callback.onItemsLoaded(result);
    }
}
