/*
 * Handles a coupon claim result from the fragment's queue. It hides the loading indicator, clears
 * the requesting flag and logs the response fields; on result code zero it shows the success
 * string, marks the coupon received and refreshes its row, while an error result shows its message
 * instead.
 */
package app.coupon.view;

import com.mivarex.floatwindow.adapter.BsCouponRvAdapter;
import com.mivarex.floatwindow.bean.RespReceive;
import com.mivarex.gamecenter.base.bean.CouponInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import java.util.List;

import app.net.result.Result2;
import app.overlay.ToastUtils2;
import app.sdk.util2.SdkLogger;
import app.util.SdkUtils;

public final class ReceiveSaleResult implements Runnable {
    public final CouponListFragment host;
    public final Result2 result;
    public final List coupons;
    public final int position;

    @Override
    public final void run() {
        CouponListFragment fragment = this.host;
        Result2 s = this.result;
        List lis = coupons;
        int pos = this.position;
        fragment.hideLoading();
        // Resetting requesting before the branches lets the next claim start, whatever the
        // outcome.
        fragment.requesting = false;
        if (s instanceof Result2.SuccessResult) {
            RespReceive receive = (RespReceive) ((Result2.SuccessResult) s).data;
            // This log line is written for every successful response, including those with a
            // non-zero code, which otherwise leave the list untouched.
            SdkUtils.logInfoFloatWindow(fragment.logTag.concat(String.format(" getSale: %s , %s , %s", receive.getResultCode(),
                    receive.getResultMessage(), receive.getData())));
            if (receive.getResultCode() == 0) {
                ToastUtils2.showToast(fragment.getContext(), fragment.getContext().getString(R.string.get_sale_success), 2000);
                ((CouponInfo) lis.get(pos)).setReceived(true);
                BsCouponRvAdapter adapter = fragment.adapter2;
                if (adapter != null) {
                    // Adapter position is pos plus 1 when it has a header, so pos 3 becomes 4.
                    adapter.notifyItemChangedSafely((adapter.hasHeaderLayout() ? 1 : 0) + pos, 2);
                }
                // The event uses the ID of the coupon at pos in the same list that was just marked
                // received.
                SdkLogger.reportEvent(1710007L, ((CouponInfo) lis.get(pos)).getID());
            }
        } else if (s instanceof Result2.ErrorResult) {
            ToastUtils2.showToast(fragment.getContext(), ((Result2.ErrorResult) s).message, 2000);
        }
    }

    public ReceiveSaleResult(final CouponListFragment fragment, final Result2 s, final List lis, final int pos) {
        host = fragment;
        result = s;
        this.coupons = lis;
        this.position = pos;
    }
}
