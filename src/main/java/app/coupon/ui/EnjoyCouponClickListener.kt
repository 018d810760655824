package app.coupon.ui

import android.text.TextUtils
import android.view.View
import com.mivarex.floatwindow.adapter.BaseBindingQuickAdapter
import com.mivarex.floatwindow.adapter.BsEnjoyCouponUnCollectedRvAdapter
import com.mivarex.gamecenter.base.bean.BsEnjoyCouponBean
import app.databinding.CouponItemBinding

/**
 * 游戏乐享优惠券---未领取列表  优惠券点击事件监听
 */
class EnjoyCouponClickListener(
    private val bean: BsEnjoyCouponBean,
    private val adapter: BsEnjoyCouponUnCollectedRvAdapter,
    private val holder: BaseBindingQuickAdapter.BaseBindingHolder<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Expands tvCouponDescExpand only when couponDesc is non-empty and bean.ID is not yet in expandedIds. Any
        // other click, including a second one, hides it and removes the ID.
        if (!TextUtils.isEmpty(bean.couponDesc) && !adapter.expandedIds.contains(bean.id)) {
            (holder.binding as CouponItemBinding).tvCouponDescExpand.visibility = View.VISIBLE
            adapter.expandedIds.add(bean.id)
        } else {
            (holder.binding as CouponItemBinding).tvCouponDescExpand.visibility = View.GONE
            adapter.expandedIds.remove(bean.id)
        }
    }
}
