package app.coupon.ui

import android.text.TextUtils
import android.view.View
import com.mivarex.floatwindow.adapter.BaseBindingQuickAdapter
import com.mivarex.floatwindow.adapter.BsCouponRvAdapter
import com.mivarex.gamecenter.base.bean.CouponInfo
import app.coupon.databinding.BsCouponItemBinding

/**
 * 优惠券列表点击事件监听
 */
class CouponItemClickListener(
    private val item: CouponInfo,
    private val adapter: BsCouponRvAdapter,
    private val holder: BaseBindingQuickAdapter.BaseBindingHolder<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Expands only when couponDesc is non-empty and the ID is not recorded yet. Any other
        // click hides r and drops the ID, so an empty description never expands.
        if (!TextUtils.isEmpty(item.couponDesc) && !adapter.receivedCouponIds.contains(item.ID)) {
            (holder.binding as BsCouponItemBinding).r.visibility = View.VISIBLE
            adapter.receivedCouponIds.add(item.ID)
        } else {
            (holder.binding as BsCouponItemBinding).r.visibility = View.GONE
            adapter.receivedCouponIds.remove(item.ID)
        }
    }
}
