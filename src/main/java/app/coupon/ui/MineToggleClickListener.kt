package app.coupon.ui

import android.view.View
import com.mivarex.floatwindow.adapter.BaseBindingQuickAdapter
import app.coupon.databinding.MineCouponItemBinding

/**
 * 我的优惠券    展开&收起 点击事件监听
 */
class MineToggleClickListener (
    private val holder:  BaseBindingQuickAdapter.BaseBindingHolder<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A click while c is hidden does nothing. Otherwise the click flips c's checked state.
        if ((holder.binding as MineCouponItemBinding).c.visibility == View.VISIBLE)
            (holder.binding as MineCouponItemBinding).c.isChecked = !(holder.binding as MineCouponItemBinding).c.isChecked
    }
}
