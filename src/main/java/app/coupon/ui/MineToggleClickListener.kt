package app.coupon.ui

import android.view.View
import com.mivarex.floatwindow.adapter.BaseBindingQuickAdapter
import com.mivarex.gamecenter.sdk.floatwindow.databinding.LayoutMineCouponItemBinding as MineCouponItemBinding

/**
 * 我的优惠券    展开&收起 点击事件监听
 */
class MineToggleClickListener (
    private val holder:  BaseBindingQuickAdapter.BaseBindingHolder<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A click while couponCb is hidden does nothing. Otherwise the click flips its checked state.
        if ((holder.binding as MineCouponItemBinding).couponCb.visibility == View.VISIBLE)
            (holder.binding as MineCouponItemBinding).couponCb.isChecked = !(holder.binding as MineCouponItemBinding).couponCb.isChecked
    }
}
