/*
 * Binds coupon records into RecyclerView rows, showing the discount or amount, the usage rule, the
 * validity period, the receive state and the VIP styling. The full bind runs through convert,
 * which calls updateCouponState to choose one state per row: received stamp, sold-out stamp,
 * pre-start countdown, or progress bar with receive button. Countdown timers are stored per view
 * holder in countdownTimers and restarted on each rebind. A partial bind with payload 1 only
 * rewrites the countdown digits, and payload 2 reruns convert. Position helpers shift between data
 * and adapter indexes when a header row exists.
 */
package com.mivarex.floatwindow.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import app.coupon.ui.CouponCountdownTimer
import app.coupon.ui.CouponItemClickListener
import app.coupon.ui.ExitClickListener
import app.net.http.SystemUtils
import app.span.PaddedSpan
import app.span.RoundedBgSpan
import com.blankj.utilcode.util.TimeUtils
import app.util.FloatCountDownTimer
import com.mivarex.gamecenter.base.bean.CouponInfo
import com.mivarex.gamecenter.sdk.floatwindow.R
import com.mivarex.gamecenter.sdk.floatwindow.databinding.LayoutGetCouponItemBinding
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class BsCouponRvAdapter :
    BaseBindingQuickAdapter<CouponInfo, LayoutGetCouponItemBinding>(LayoutGetCouponItemBinding::inflate) {

    /**
     * Only read in convert: when an item's id is in this set, its description is forced visible.
     * Other code fills the set, since nothing here adds to it.
     */
    val receivedCouponIds = HashSet<Int>()
    /**
     * Lazy, so the colour is resolved from context only when updateCountdownText first builds a
     * countdown string.
     */
    private val colorOrange by lazy { ContextCompat.getColor(context, R.color.color_FF7100) }
    /**
     * Keyed by view holder, not by coupon, so a recycled holder keeps its timer and gets a new
     * duration on rebind. Cancelling a timer leaves its entry in the map.
     */
    private val countdownTimers = ConcurrentHashMap<BaseBindingHolder<LayoutGetCouponItemBinding>, FloatCountDownTimer>()
    /**
     * Holds the layout height a row had before convert collapsed it to zero. The entry is removed
     * and applied at the start of that holder's next convert.
     */
    private val collapsedHeights = HashMap<BaseBindingHolder<LayoutGetCouponItemBinding>, Int>()

    /**
     * serverTimeOffset is in milliseconds and is added to System.currentTimeMillis() before the
     * sum is divided into seconds and compared with receivableStartTime.
     */
    companion object {
        // 全局时间偏移量
       @JvmField var serverTimeOffset = 0L
    }

    init {
        // Registers the receive button for the adapter's child-click callback; the click is
        // handled outside this class.
        addChildClickViewIds(R.id.coupon_bt_receive)
    }

    /**
     * Locale.US fixes the decimal separator to '.', which formatDiscount needs so that
     * toBigDecimal can parse the formatted text.
     */
    private val priceFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))

    fun toAdapterPosition(position: Int): Int {
        // For example, with a header present, data index 0 maps to adapter position 1; without a
        // header the index is unchanged.
        return position + if (hasHeaderLayout()) 1 else 0
    }

    fun toDataPosition(position: Int): Int {
        return position - if (hasHeaderLayout()) 1 else 0
    }

    /**
     * Rounds to two decimals using DecimalFormat's default HALF_EVEN mode, then drops trailing
     * zeros. For example, 8.5 becomes "8.50" and then "8.5", and 10.0 becomes "10.00", then 1E+1,
     * and toPlainString prints it as "10".
     */
    private fun formatDiscount(discountValue: Float): String {
        val formatted = priceFormat.format(discountValue) // 强制两位小数
        val bigDec = formatted.toBigDecimal()
        return bigDec.stripTrailingZeros().toPlainString()
    }

    /**
     * RecyclerView throws if notifyItemChanged runs while it is computing layout. In that case
     * this runnable reposts itself every 50 ms until layout is done. The position is captured at
     * call time and is not adjusted if items move in between.
     */
    fun notifyItemChangedSafely(position: Int, payload: Any) {
        if (recyclerView.isComputingLayout) {
            // 延迟到RecyclerView停止计算时执行
            recyclerView.postDelayed(object : Runnable {
                override fun run() {
                    if (recyclerView.isComputingLayout) {
                        recyclerView.postDelayed(this, 50) // 继续等待
                    } else {
                        notifyItemChanged(position, payload)
                    }
                }
            }, 50)
        } else {
            notifyItemChanged(position, payload)
        }
    }

    override fun onBindViewHolder(
        holder: BaseBindingHolder<LayoutGetCouponItemBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the row gets the full two-argument bind. Otherwise only payloads[0] is
        // read, and values other than 1 and 2 are ignored. The adapter position is converted to a
        // data index because a header shifts it.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        // 1：刷新倒计时，2：刷新领取状态
        when (payloads[0]) {
            1 -> updateCountdownText(holder, getItem(toDataPosition(position)))
            2 -> convert(holder, getItem(toDataPosition(position)))
        }
    }

    override fun convert(holder: BaseBindingHolder<LayoutGetCouponItemBinding>, item: CouponInfo) {
        // Undoes a collapse to zero height from an earlier bind of this holder, so a recycled row
        // with a different item shows at its normal height again.
        collapsedHeights.remove(holder)?.let { height ->
            val lp = holder.itemView.layoutParams
            lp.height = height
            holder.itemView.layoutParams = lp
        }
        holder.binding.tvTitle.text = item.couponTitle ?: ""
        holder.binding.tvDesc.text = item.couponDesc ?: ""

        // For coupons not in receivedCouponIds, a visible description is hidden, and so is one
        // with empty text. A hidden description with text stays hidden, so the description only
        // reappears through receivedCouponIds or code outside this method.
        if (receivedCouponIds.contains(item.id)) {
            holder.binding.tvDesc.visibility = View.VISIBLE
        } else {
            if (TextUtils.isEmpty(item.couponDesc) || holder.binding.tvDesc.visibility == View.VISIBLE) {
                holder.binding.tvDesc.visibility = View.GONE
            }
        }

        // The listener receives the item, this adapter and the holder, so it can act on the row it
        // was bound to.
        holder.binding.clickContent.setOnClickListener(
            CouponItemClickListener(
                item,
                this,
                holder
            )
        )

        // couponScopeType 3 selects a different theme attribute. If the attribute does not
        // resolve, the background keeps whatever it had before.
        val couponBgSkin = TypedValue()
        if (context.theme.resolveAttribute(
                if (item.couponScopeType == 3) R.attr.coupon_bg_single_fw else R.attr.coupon_bg_fw,
                couponBgSkin,
                true
            )
        ) {
            holder.binding.clCouponBg.background =
                ContextCompat.getDrawable(context, couponBgSkin.resourceId)
        }

        // Type 1 reads couponDiscount in tenths, so 85 shows as "8.5" followed by the discount
        // label. Type 2 reads it in hundredths, so 9900 shows as "99" after the currency label.
        // Any other type clears the text.
        when (item.couponUseType) {
            1 -> {
                val discount = formatDiscount(item.couponDiscount / 10F)
                SpanUtils.with(holder.binding.tvRmbCount)
                    .append(discount)
                    .append(context.getString(R.string.coupon_discount)).setFontSize(
                        11,
                        true
                    ) // 99折
                    .create()
            }

            2 -> {
                val amount = formatDiscount(item.couponDiscount / 100F)
                val builder = SpanUtils.with(holder.binding.tvRmbCount)
                    .append(context.getString(R.string.coupon_rmb)).setFontSize(
                        11,
                        true
                    )
                    .append(amount).setFontSize(
                        if (amount.length > 4) {
                            // Text of four characters or fewer uses size 32. Longer text shrinks
                            // by 2 per extra character: "100.5" (5 characters) uses 24, "1234.5"
                            // uses 22 and "12345.6" uses 20.
                            24 - ((amount.length - 5) * 2)
                        } else {
                            32
                        }, true
                    ).setBold() // 99元
                builder.create()
            }

            else -> {
                holder.binding.tvRmbCount.text = ""
            }
        }

        when (item.couponRuleType) {
            1 -> {
                // couponAmount is in hundredths, so 5000 fills the threshold placeholder with
                // "50".
                holder.binding.tvUseRange.text =
                    context.getString(
                        R.string.coupon_use_type_full_reduction,
                        formatDiscount(item.couponAmount / 100F)
                    )
            }

            2 -> {
                holder.binding.tvUseRange.setText(R.string.coupon_use_type_any)
            }

            else -> {
                holder.binding.tvUseRange.text = ""
            }
        }

        // Runs before the rxType 9 block below, so that block can override the visibilities
        // updateCouponState sets.
        updateCouponState(holder, item)

        // For rxType 9, receiveType 0 only hides the upgrade prompt. Type 1 replaces every receive
        // widget with an upgrade prompt showing filterLevel. Any other value collapses the row to
        // zero height.
        if (9 == item.rxType) {
            when (item.receiveType) {
                0 -> {
                    holder.binding.tvUpgradeVip.visibility = View.GONE
                }
                1 -> {
                    holder.binding.tvRobTime.visibility = View.GONE
                    holder.binding.tvRobTimeDes.visibility = View.GONE
                    holder.binding.tvRobTimeRun.visibility = View.GONE
                    holder.binding.btnReceive.visibility = View.GONE
                    holder.binding.tvReceived.visibility = View.GONE
                    holder.binding.pbReceived.visibility = View.GONE
                    holder.binding.tvUpgradeVip.visibility = View.VISIBLE
                    holder.binding.tvUpgradeVip.text = context.getString(R.string.upgrade_vip_receive, item.filterLevel)
                    holder.binding.tvUpgradeVip.setOnClickListener(
                        ExitClickListener.INSTANCE
                    )
                }
                else -> {
                    val lp = holder.itemView.layoutParams
                    // getOrPut keeps the first captured height, so binding the same holder again
                    // while it is collapsed does not overwrite the saved height with 0.
                    collapsedHeights.getOrPut(holder) { lp.height }
                    lp.height = 0
                    holder.itemView.layoutParams = lp
                }
            }
        }

        // VIP 优惠券
        if (6 == item.rxType || 9 == item.rxType) {
            // rxType 6 and 9 get VIP styling, which replaces the theme background set above with a
            // fixed VIP image and swaps the progress, button and text colours.
            holder.binding.tvVip.visibility = View.VISIBLE
            holder.binding.clCouponBg.background =
                ContextCompat.getDrawable(context, R.mipmap.coupon_bg_vip)
            holder.binding.pbReceived.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.progress_coupon_vip_received)
            holder.binding.btnReceive.background =
                ContextCompat.getDrawable(context, R.drawable.coupon_receive_bt_bg_vip)
            holder.binding.btnReceive.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_B7713E
                )
            )
            holder.binding.tvReceived.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_EDA955
                )
            )
        } else {
            // A recycled holder may still carry VIP styling, so each default drawable and colour
            // is set again here, including a second resolve of the same theme background.
            holder.binding.tvVip.visibility = View.GONE
            holder.binding.tvUpgradeVip.visibility = View.GONE
            // 复原样式
            val couponBgSkin2 = TypedValue()
            if (context.theme.resolveAttribute(
                    if (item.couponScopeType == 3) R.attr.coupon_bg_single_fw else R.attr.coupon_bg_fw,
                    couponBgSkin2,
                    true
                )
            ) {
                holder.binding.clCouponBg.background =
                    ContextCompat.getDrawable(context, couponBgSkin2.resourceId)
            }
            holder.binding.pbReceived.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.progress_coupon_received)
            holder.binding.btnReceive.background =
                ContextCompat.getDrawable(context, R.drawable.coupon_receive_bt_bg_v2)
            holder.binding.btnReceive.setTextColor(Color.WHITE)
            holder.binding.tvReceived.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_FF7100
                )
            )
        }
    }

    private fun padTime(num: Long): CharSequence {
        // For num from 0 to 99 this yields two characters, which the fixed offsets in
        // updateCountdownText rely on. Values of 100 or more keep all digits, so 125 hours shows as
        // "125".
        return if (num < 10) "0$num" else num.toString()
    }

    /**
     * receivableCountdowns is in seconds, so 3725 splits into 1 h, 2 min and 5 s and shows as
     * "01:02:05".
     */
    private fun updateCountdownText(holder: BaseBindingHolder<LayoutGetCouponItemBinding>, item: CouponInfo) {
        val hours = item.receivableCountdowns / 3600
        val minutes = (item.receivableCountdowns % 3600) / 60
        val seconds = item.receivableCountdowns % 60

        val currentText = holder.binding.tvRobTimeRun.text
        // The fast path edits the existing eight-character "HH:MM:SS" builder in place, keeping
        // its spans. If hours exceed 99, padTime returns three digits, which would break the fixed
        // offsets, so the text is rebuilt. A nine-character text from an earlier rebuild also
        // fails the length check and gets rebuilt.
        val builder = if (currentText is SpannableStringBuilder &&
            currentText.length == 8 && hours <= 99) {
            currentText.apply {
                // 直接替换各时间片段（无需计算位置）
                replace(0, 2, padTime(hours))
                replace(3, 5, padTime(minutes))
                replace(6, 8, padTime(seconds))
            }
        } else {
            SpannableStringBuilder().apply {
                append(padTime(hours), RoundedBgSpan(Color.WHITE, colorOrange, 2f, 14.5f), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(":", PaddedSpan(4.7f, 4.7f, 0f, 0f, Color.RED), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(padTime(minutes), RoundedBgSpan(Color.WHITE, colorOrange, 2f, 14.5f), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(":", PaddedSpan(4.7f, 4.7f, 0f, 0f, Color.RED), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(padTime(seconds), RoundedBgSpan(Color.WHITE, colorOrange, 2f, 14.5f), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // On the fast path this assigns the same builder that was just edited, which makes the
        // view take the changed text.
        holder.binding.tvRobTimeRun.text = builder
    }

    /**
     * Type 1 shows a fixed end date; expiredEnd is in seconds, so it is multiplied by 1000 before
     * formatting. Type 2 shows a number of days valid after receipt, taken from useCycle.
     */
    private fun updateCouponState(holder: BaseBindingHolder<LayoutGetCouponItemBinding>, item: CouponInfo) {
        when (item.couponExpType) {
            1 -> { // 固定时间

                holder.binding.tvValidPeriod.text = context.getString(
                    R.string.use_time, SystemUtils.formatDate(
                        item.expiredEnd * 1000
                    )
                )
            }
            2 -> { // 领取有效期
                holder.binding.tvValidPeriod.text =
                    context.getString(R.string.valid_for_days_has_receipt, item.useCycle)
            }
            else -> {
                holder.binding.tvValidPeriod.text = ""
            }
        }

        // Every state widget is hidden first, because a recycled holder can carry visibility from
        // another coupon. Each branch below then shows only what it needs.
        holder.binding.robTimeLayout.visibility = View.GONE
        holder.binding.btnReceive.visibility = View.GONE
        holder.binding.tvReceived.visibility = View.GONE
        holder.binding.pbReceived.visibility = View.GONE
        holder.binding.tvRobTime.visibility = View.GONE
        holder.binding.tvRobTimeDes.visibility = View.GONE
        holder.binding.tvRobTimeRun.visibility = View.GONE
        holder.binding.ivReceived.visibility = View.GONE
        // This stays true only when the countdown branch runs. Every other path clears it, so the
        // holder's timer is cancelled at the end.
        var isShowedCount = true
        // 是否已领用
        if (item.isReceived) {
            holder.binding.ivReceived.visibility = View.VISIBLE
            holder.binding.ivReceived.setImageResource(R.mipmap.sale_geted)
            isShowedCount = false
        } else {
            // 是否还有券
            if (item.couponCount > 0 && item.couponAvailableCount > 0) {
                // 显示领用
                if ((item.rxType == 5 ||
                            item.rxType == 9) && item.receivableCountdowns > 0 &&
                    item.receivableStartTime - (System.currentTimeMillis() + serverTimeOffset) / 1000 > 0
                ) {
                    holder.binding.robTimeLayout.visibility = View.VISIBLE
                    holder.binding.tvRobTime.visibility = View.VISIBLE
                    holder.binding.tvRobTimeDes.visibility = View.VISIBLE
                    holder.binding.tvRobTimeRun.visibility = View.VISIBLE
                    holder.binding.tvRobTime.text = context.getString(
                        R.string.time_start_rob,
                        TimeUtils.getSafeDateFormat("HH:mm").format(
                            Date(item.receivableStartTime * 1000)
                        )
                    )

                    // Clamps the countdown to the seconds left before the start time on the
                    // server-adjusted clock. For example, with the start 100 s away and a
                    // countdown of 300, the value becomes 100. The item is changed in place, so
                    // later payload-1 updates read the clamped value.
                    item.receivableCountdowns = minOf(
                        item.receivableStartTime - (System.currentTimeMillis()+ serverTimeOffset) / 1000,
                        item.receivableCountdowns
                    )

                    // 倒计时逻辑
                    var timer = countdownTimers[holder]
                    // An existing timer for this holder is given the new duration and restarted
                    // rather than replaced. Its tag is set to this holder on every bind.
                    if (timer != null) {
                        // 更新现有定时器
                        timer.setMillisInFuture(item.receivableCountdowns * 1000)
                    } else {
                        // 创建新定时器并存入Map
                        timer =
                            CouponCountdownTimer(this, item.receivableCountdowns * 1000)
                        countdownTimers[holder] = timer
                    }
                    timer.tag = holder
                    timer.start()

                    updateCountdownText(holder, item)

                } else {
                    // 是否处于领券中
                    if (item.expiredEnd * 1000 > 0 || item.couponExpType == 2) {
                        // The progress bar counts received coupons. For example, 200 total with 50
                        // available shows 150 of 200 and "75" percent. Integer division truncates,
                        // so 3 total with 1 available gives 100 - 33 = 67. couponCount is above
                        // zero here, so the division is defined.
                        holder.binding.robTimeLayout.visibility = View.VISIBLE
                        holder.binding.btnReceive.visibility = View.VISIBLE
                        holder.binding.tvReceived.visibility = View.VISIBLE
                        holder.binding.pbReceived.visibility = View.VISIBLE

                        holder.binding.pbReceived.max = item.couponCount
                        holder.binding.pbReceived.progress =
                            item.couponCount - item.couponAvailableCount
                        holder.binding.tvReceived.text =
                            context.getString(
                                R.string.received_percent,
                                100 - ((item.couponAvailableCount * 100) / item.couponCount)
                            )
                    }
                    // This is cleared even when the receive layout stays hidden, so any countdown
                    // left from an earlier bind is stopped.
                    isShowedCount = false
                }
            } else {
                // Reached when either the total or the available count is zero or less, and shows
                // the sold-out stamp.
                holder.binding.ivReceived.visibility = View.VISIBLE
                holder.binding.ivReceived.setImageResource(R.mipmap.sale_robbed_all)
                isShowedCount = false
            }
        }

        // The timer is cancelled but stays in the map, so a later countdown bind of this holder
        // reuses it through setMillisInFuture.
        if (!isShowedCount) {
            // 删除定时器
            countdownTimers[holder]?.cancel()
        }
    }

    /**
     * Stops every stored timer without clearing the map, so binding a countdown row afterwards
     * restarts that holder's timer.
     */
    fun cancelAllTimers() {
        for (entry in countdownTimers.entries) {
            entry.value.cancel()
        }
    }
}
