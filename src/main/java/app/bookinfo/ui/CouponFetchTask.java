/*
 * Background job that fetches one page of the user's coupons for CouponListWindow. It reads the
 * token, app id and app key from the SdkWindowManager singleton, calls CouponApi.getMyCoupons, and
 * then posts one of two runnables through the host window. On success it posts a
 * CouponListDelivery carrying the response to the page callback, and otherwise it posts a
 * CouponErrorToast.
 */
package app.bookinfo.ui;

import com.mivarex.floatwindow.bean.RespCouponList;
import com.mivarex.gamecenter.base.bean.CouponInfo;
import com.mivarex.gamecenter.base.bean.ReqUserInfo;

import app.net.result.Result2;
import app.core.SdkWindowManager;
import app.floatwindow.ui.RefreshListPage;
import app.util.CouponApi;
import app.util.SdkUtils;

import java.util.List;

public final class CouponFetchTask implements Runnable
{
    public final CouponListWindow host;
    public final int pageIndex;
    public final RefreshListPage.ItemsCallback callback;

    public CouponFetchTask(CouponListWindow host, int pageIndex, RefreshListPage.ItemsCallback callback)
    {
        this.host = host;
        this.pageIndex = pageIndex;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        CouponListWindow host = this.host;
        int pageIndex = this.pageIndex;
        RefreshListPage.ItemsCallback callback = this.callback;

        // The result is returned directly, so the request completes inside run(); CouponListWindow
        // submits this task to the ThreadPoolUtil executor.
        Result2<RespCouponList> couponListResult = CouponApi.getMyCoupons(host.getContext(), SdkWindowManager.getInstance().getToken(),
                new ReqUserInfo(SdkWindowManager.getInstance().appId, SdkWindowManager.getInstance().appKey), pageIndex);

        if (couponListResult instanceof Result2.SuccessResult)
        {
            RespCouponList response = (RespCouponList) ((Result2.SuccessResult) couponListResult).data;
            List coupons = ((RespCouponList.CouponList) response.getData()).getCoupons();
            // Only the first coupon is logged, and only when the page has any, so get(0) cannot go
            // out of range.
            if (!coupons.isEmpty())
            {
                SdkUtils.logInfoFloatWindow(host.logTag.concat(String.format(" result: %s", ((CouponInfo) coupons.get(0)).toString())));
            }
            // An empty page is still delivered, leaving empty-list handling to the callback.
            host.post(new CouponListDelivery(callback, response));
        }
        else
        {
            host.post(new CouponErrorToast(host, couponListResult));
        }
    }
}
