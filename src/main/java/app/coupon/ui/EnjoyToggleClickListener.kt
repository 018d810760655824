package app.coupon.ui

import android.view.View
import com.mivarex.floatwindow.adapter.BaseBindingQuickAdapter
import app.coupon.databinding.EnjoyCouponCollectedBinding

/**
 * 游戏乐享优惠券---已领取列表  展开&收起 点击事件监听
 */
class EnjoyToggleClickListener (
    private val holder: BaseBindingQuickAdapter.BaseBindingHolder<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A click while c is not visible does nothing. Otherwise it flips c's checked state.
        if ((holder.binding as EnjoyCouponCollectedBinding).c.visibility == View.VISIBLE)
            (holder.binding as EnjoyCouponCollectedBinding).c.isChecked = !(holder.binding as EnjoyCouponCollectedBinding).c.isChecked
    }
}
