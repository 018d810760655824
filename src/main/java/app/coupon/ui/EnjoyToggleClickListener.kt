package app.coupon.ui

import android.view.View
import com.mivarex.floatwindow.adapter.BaseBindingQuickAdapter
import com.mivarex.gamecenter.sdk.floatwindow.databinding.LayoutEnjoyCouponCollectedItemBinding as EnjoyCouponCollectedBinding

/**
 * 游戏乐享优惠券---已领取列表  展开&收起 点击事件监听
 */
class EnjoyToggleClickListener (
    private val holder: BaseBindingQuickAdapter.BaseBindingHolder<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A click while couponCb is not visible does nothing. Otherwise it flips its checked state.
        if ((holder.binding as EnjoyCouponCollectedBinding).couponCb.visibility == View.VISIBLE)
            (holder.binding as EnjoyCouponCollectedBinding).couponCb.isChecked = !(holder.binding as EnjoyCouponCollectedBinding).couponCb.isChecked
    }
}
