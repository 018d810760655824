/*
 * Counts down a coupon row once per second. Each tick takes one from the item's
 * receivableCountdowns and refreshes the row with payload 1, and the finish sets it to 0 and
 * refreshes with payload 2. The row is found through tag, which must hold the row's
 * BaseBindingHolder before the timer runs, or the cast throws.
 */
package app.coupon.ui

import com.mivarex.floatwindow.adapter.BaseBindingQuickAdapter
import com.mivarex.floatwindow.adapter.BsCouponRvAdapter
import app.util.FloatCountDownTimer

/**
 * 优惠券可领取倒计时，每秒递减并刷新对应条目
 */
class CouponCountdownTimer(private val adapter: BsCouponRvAdapter, millisInFuture: Long) : FloatCountDownTimer(millisInFuture, 1000) {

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
        // A position outside the data list cancels the timer, so no more ticks reach a row that is
        // gone.
        if (dataPosition < 0 || dataPosition >= adapter.data.size) {
            this.cancel()
            return
        }
        val item = adapter.getItem(dataPosition)
        item.receivableCountdowns--
        adapter.notifyItemChangedSafely(adapter.toAdapterPosition(dataPosition), 1)
    }
}
