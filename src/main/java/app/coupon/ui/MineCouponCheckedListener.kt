package app.coupon.ui

import android.view.View
import android.widget.CompoundButton
import com.mivarex.floatwindow.adapter.BaseBindingQuickAdapter
import com.mivarex.floatwindow.adapter.BsMineCouponRvAdapter
import com.mivarex.gamecenter.base.bean.CouponInfo
import com.mivarex.gamecenter.sdk.floatwindow.databinding.LayoutMineCouponItemBinding

/**
 * 我的优惠券    复选框点击事件监听
 */
class MineCouponCheckedListener(
    private val holder: BaseBindingQuickAdapter.BaseBindingHolder<*>,
    private val adapter: BsMineCouponRvAdapter,
    private val coupon: CouponInfo
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Checked shows tvCouponDescExpand and adds the coupon ID. Unchecked hides it and removes it, so
     * expandedCouponIds follows each coupon's box.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        (holder.binding as LayoutMineCouponItemBinding).tvCouponDescExpand.visibility = if (isChecked) View.VISIBLE else View.GONE
        val expandedIds = adapter.expandedCouponIds
        val couponId = coupon.id
        if (isChecked) {
            expandedIds.add(couponId)
        } else {
            expandedIds.remove(couponId)
        }
    }
}
