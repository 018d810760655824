package app.coupon.ui

import android.view.View
import android.widget.CompoundButton
import com.mivarex.floatwindow.adapter.BaseBindingQuickAdapter
import com.mivarex.floatwindow.adapter.BsMineCouponRvAdapter
import com.mivarex.gamecenter.base.bean.CouponInfo
import app.coupon.databinding.MineCouponItemBinding

/**
 * 我的优惠券    复选框点击事件监听
 */
class MineCouponCheckedListener(
    private val holder: BaseBindingQuickAdapter.BaseBindingHolder<*>,
    private val adapter: BsMineCouponRvAdapter,
    private val coupon: CouponInfo
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Checked shows j and adds the coupon ID. Unchecked hides j and removes it, so
     * expandedCouponIds follows each coupon's box.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        (holder.binding as MineCouponItemBinding).j.visibility = if (isChecked) View.VISIBLE else View.GONE
        val expandedIds = adapter.expandedCouponIds
        val couponId = coupon.ID
        if (isChecked) {
            expandedIds.add(couponId)
        } else {
            expandedIds.remove(couponId)
        }
    }
}
