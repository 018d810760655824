package app.coupon.ui

import android.view.View
import android.widget.CompoundButton
import com.mivarex.floatwindow.adapter.BaseBindingQuickAdapter
import com.mivarex.floatwindow.adapter.BsEnjoyCouponCollectedRvAdapter
import com.mivarex.gamecenter.base.bean.BsEnjoyCouponBean
import com.mivarex.gamecenter.sdk.floatwindow.databinding.LayoutEnjoyCouponCollectedItemBinding

/**
 * 游戏乐享优惠券---已领取列表  复选框点击事件监听
 */
class EnjoyCouponCheckedListener(
    private val holder: BaseBindingQuickAdapter.BaseBindingHolder<*>,
    private val adapter: BsEnjoyCouponCollectedRvAdapter,
    private val bean: BsEnjoyCouponBean
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Checking shows tvCouponDescExpand and records the coupon ID. Unchecking hides it and removes it.
     * expandedCouponIds therefore follows the checked state of each coupon's box.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        (holder.binding as LayoutEnjoyCouponCollectedItemBinding).tvCouponDescExpand.visibility = if (isChecked) View.VISIBLE else View.GONE
        val expandedIds = adapter.expandedCouponIds
        val couponId = bean.id
        if (isChecked) {
            expandedIds.add(couponId)
        } else {
            expandedIds.remove(couponId)
        }
    }
}
