/*
 * Applies the outcome of an enjoy-coupon exchange from the fragment's queue. It always hides the
 * loading indicator and clears the requesting flag; then a zero result code marks the coupon
 * received, refreshes its row and logs the event, while an error result shows its message as a
 * toast.
 */
package app.coupon.view;

import com.mivarex.floatwindow.adapter.BsEnjoyCouponUnCollectedRvAdapter;
import com.mivarex.floatwindow.bean.RespCoupon;
import com.mivarex.gamecenter.base.bean.BsEnjoyCouponBean;

import java.util.List;

import app.net.result.Result2;
import app.overlay.ToastUtils2;
import app.sdk.util2.SdkLogger;

public final class ReceiveEnjoyCouponResult implements Runnable {
    public final EnjoyCouponListFragment host;
    public final Result2 result;
    public final List coupons;
    public final int position;

    @Override
    public final void run() {
        EnjoyCouponListFragment fragment = this.host;
        Result2 s = this.result;
        List lis = coupons;
        int pos = this.position;
        fragment.hideLoading();
        // Clearing the flag before any branch lets CouponItemClickListener2 accept taps again even
        // after a failed request.
        fragment.requesting = false;
        if (s instanceof Result2.SuccessResult) {
            RespCoupon respCoupon = (RespCoupon) ((Result2.SuccessResult) s).data;
            // A success with a non-zero result code changes nothing and shows no toast.
            if (respCoupon.getResultCode() == 0) {
                ToastUtils2.showToast(fragment.getContext(), "领取鲨享金成功", 2000);
                ((BsEnjoyCouponBean) lis.get(pos)).setReceived(true);
                BsEnjoyCouponUnCollectedRvAdapter adapter = fragment.adapter3;
                if (adapter != null) {
                    // Adapter position is pos plus 1 when it has a header, so pos 3 becomes 4.
                    adapter.notifyItemChangedSafely((adapter.hasHeaderLayout() ? 1 : 0) + pos, 2);
                }
                SdkLogger.reportEvent(1710007L, ((BsEnjoyCouponBean) lis.get(pos)).getID());
            }
        } else if (s instanceof Result2.ErrorResult) {
            ToastUtils2.showToast(fragment.getContext(), ((Result2.ErrorResult) s).message, 2000);
        }
    }

    public ReceiveEnjoyCouponResult(final EnjoyCouponListFragment fragment, final Result2 s, final List lis, final int pos) {
        this.host = fragment;
        this.result = s;
        this.coupons = lis;
        this.position = pos;
    }
}
