/*
 * Drives the per-second countdown on an unclaimed enjoy-coupon row. onTick lowers the item's
 * receivableCountdowns by one and refreshes with payload 1, and onFinish sets it to 0 whatever
 * remains and refreshes with payload 2. Both read the row's holder from tag and map its layout
 * position to a data index through the adapter.
 */
package app.coupon.ui

import com.mivarex.floatwindow.adapter.BaseBindingQuickAdapter
import com.mivarex.floatwindow.adapter.BsEnjoyCouponUnCollectedRvAdapter
import app.util.FloatCountDownTimer

/**
 * 游戏乐享优惠券可领取倒计时，每秒递减并刷新对应条目
 */
class EnjoyCouponCountdownTimer(private val adapter: BsEnjoyCouponUnCollectedRvAdapter, millisInFuture: Long) : FloatCountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        val holder = tag as BaseBindingQuickAdapter.BaseBindingHolder<*>
        val dataPosition = adapter.toDataPosition(holder.layoutPosition)
        if (dataPosition < 0 || dataPosition >= adapter.data.size)
            return
        val item = adapter.getItem(dataPosition)
        item.receivableCountdowns = 0
        adapter.notifyItemChangedSafely(adapter.toAdapterPosition(dataPosition), 2)
    }

    override fun onTick(millisUntilFinished: Long) {
        val holder = tag as BaseBindingQuickAdapter.BaseBindingHolder<*>
        val dataPosition = adapter.toDataPosition(holder.layoutPosition)
        // An index outside the data list cancels the timer, so ticks stop for a row that is gone.
        if (dataPosition < 0 || dataPosition >= adapter.data.size) {
            this.cancel()
            return
        }
        val item = adapter.getItem(dataPosition)
        item.receivableCountdowns--
        adapter.notifyItemChangedSafely(adapter.toAdapterPosition(dataPosition), 1)
    }
}
