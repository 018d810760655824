package app.coupon.ui

import android.text.TextUtils
import android.view.View
import com.mivarex.floatwindow.adapter.BaseBindingQuickAdapter
import com.mivarex.floatwindow.adapter.BsCouponRvAdapter
import com.mivarex.gamecenter.base.bean.CouponInfo
import com.mivarex.gamecenter.sdk.floatwindow.databinding.LayoutGetCouponItemBinding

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
        // click hides tvDesc and drops the ID, so an empty description never expands.
        if (!TextUtils.isEmpty(item.couponDesc) && !adapter.receivedCouponIds.contains(item.id)) {
            (holder.binding as LayoutGetCouponItemBinding).tvDesc.visibility = View.VISIBLE
            adapter.receivedCouponIds.add(item.id)
        } else {
            (holder.binding as LayoutGetCouponItemBinding).tvDesc.visibility = View.GONE
            adapter.receivedCouponIds.remove(item.id)
        }
    }
}
