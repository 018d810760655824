/*
 * Binds coupon rows in a RecyclerView. Each row shows the name, the description, the amount
 * converted from hundredths, the validity text, and one state: received, sold out, a countdown
 * before grabbing opens, or a receive button with a progress bar. Countdown rows get a timer
 * stored per view holder in a concurrent map. convert creates or re-times that timer and starts
 * it; the timer is cancelled when the state no longer needs it, when the holder is recycled, or
 * when the adapter is detached. Partial binds arrive as payloads: 1 rewrites only the HH:MM:SS
 * text, and 2 reruns the whole convert.
 */
package com.mivarex.floatwindow.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.coupon.ui.CloseClickListener
import app.coupon.ui.EnjoyCouponClickListener
import app.coupon.ui.EnjoyCouponCountdownTimer
import app.databinding.CouponItemBinding
import app.net.http.SystemUtils
import app.span.PaddedSpan
import app.span.RoundedBgSpan
import com.blankj.utilcode.util.TimeUtils
import app.util.FloatCountDownTimer
import app.util.SdkUtils
import com.mivarex.gamecenter.base.bean.BsEnjoyCouponBean
import com.mivarex.gamecenter.sdk.floatwindow.R
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale

class BsEnjoyCouponUnCollectedRvAdapter() :
    BaseBindingQuickAdapter<BsEnjoyCouponBean, CouponItemBinding>(CouponItemBinding::inflate) {
    /**
     * Ids of items whose description is expanded. It is public and read on every bind, so an id in
     * this set keeps the description visible after the row is rebound or recycled.
     */
    val expandedIds = HashSet<Int>()

    // 值映射容器（线程安全）
    private val countdownTimers =
        java.util.concurrent.ConcurrentHashMap<BaseBindingHolder<CouponItemBinding>, FloatCountDownTimer>()
    init {
        // Registers the receive button for child clicks, so the base adapter's child-click
        // listener receives taps on it.
        addChildClickViewIds(R.id.coupon_bt_receive)
    }

    /**
     * 获取橙色值
     */
    private val orangeColorValue by lazy {
        // Resolved on first access rather than at construction, then cached for every later
        // getOrangeColor call.
        ContextCompat.getColor(context, R.color.color_FF7100)
    }

    /**
     * Full bind of one row. Text and expand state come first, then background and amount, then
     * updateCouponState (which may start or cancel this holder's timer), then the rxType 9
     * overrides, and finally the fixed styling that applies to every row.
     */
    override fun convert(holder: BaseBindingHolder<CouponItemBinding>, item: BsEnjoyCouponBean) {
        val tempHolder: BaseBindingHolder<CouponItemBinding> =
            holder as BaseBindingHolder<CouponItemBinding>
        val bsEnjoyCouponBean: BsEnjoyCouponBean = item as BsEnjoyCouponBean
        tempHolder.binding.couponTvType.text = bsEnjoyCouponBean.couponName ?: ""
        tempHolder.binding.tvCouponDescExpand.text = bsEnjoyCouponBean.couponDesc ?: ""

        // 恢复展开状态
        if (expandedIds.contains(bsEnjoyCouponBean.id)) {
            // When the id is not in expandedIds, a description is hidden if it is empty or still
            // visible from an earlier bind; a view that is already GONE is left as it is.
            tempHolder.binding.tvCouponDescExpand.visibility = View.VISIBLE
        } else if (TextUtils.isEmpty(bsEnjoyCouponBean.couponDesc) || tempHolder.binding.tvCouponDescExpand.visibility == View.VISIBLE) {
            tempHolder.binding.tvCouponDescExpand.visibility = View.GONE
        }
        // 设置点击事件
        tempHolder.binding.clickContentAir.setOnClickListener(
            EnjoyCouponClickListener(bsEnjoyCouponBean, this, tempHolder)
        )

        ////// ----- 背景设置 -------
        val typedValue = TypedValue()
        // couponScopeType 3 picks the single-scope background attribute. The background is only
        // assigned when the theme resolves the attribute.
        if (context.theme.resolveAttribute(
                if (bsEnjoyCouponBean.couponScopeType == 3) {
                    R.attr.coupon_bg_single_fw
                } else {
                    R.attr.coupon_bg_fw
                },
                typedValue,
                true
            )
        ) {
            tempHolder.binding.clCouponBg.background =
                ContextCompat.getDrawable(context, typedValue.resourceId)
        }

        ///// ------ 左侧金额（去掉末尾多余的0）
        val rmbCountString =
            BigDecimal(priceFormat.format(bsEnjoyCouponBean.amount / 100f)).stripTrailingZeros()
                .toPlainString()
        // The amount is in hundredths and is trimmed of trailing zeros: 1250 gives "12.50" and
        // then "12.5"; 1000 gives "10". Strings longer than 4 characters shrink by 2 per extra
        // character from 24: length 5 gives 24, and length 7 gives 20. Shorter strings use 32.
        val rmbSymbolBuilder = SpanUtils.with(tempHolder.binding.couponTvRmbCount).apply {
            append(context.getString(R.string.coupon_rmb))
            setFontSize(11, true)
            append(rmbCountString)
            setFontSize(
                if (rmbCountString.length > 4) {
                    24 - (rmbCountString.length - 5) * 2
                } else {
                    32
                },
                true
            )
            setBold()
        }
        // SpanUtils.with(textView).create() builds the styled text and sets it on the bound text
        // view, so no separate setText is needed.
        rmbSymbolBuilder.create()

        // 在convert方法内部调用
        updateCouponState(tempHolder, bsEnjoyCouponBean)

        // Hidden by default because holders are reused. Only the rxType 9 / receiveType 1 branch
        // below shows it again.
        tempHolder.binding.couponTvVip.visibility = View.GONE
        val itemLayoutParams = tempHolder.itemView.layoutParams
        // The collapse branch below sets the height to 0 on a reused holder. Restoring
        // WRAP_CONTENT here makes a later item bound to the same holder visible again.
        if (itemLayoutParams != null && itemLayoutParams.height == 0) {
            itemLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            tempHolder.itemView.layoutParams = itemLayoutParams
        }
        // rxType 9 decides visibility by receiveType. 0 keeps what updateCouponState set, 1
        // replaces every state view with the upgrade prompt, and any other value collapses the row
        // to zero height.
        if (9 == bsEnjoyCouponBean.rxType) {
            // 状态判断
            when (bsEnjoyCouponBean.receiveType) {
                0 -> {
                }

                1 -> {
                    tempHolder.binding.couponTvRobTime.visibility = View.GONE
                    tempHolder.binding.couponTvRobTimeDes.visibility = View.GONE
                    tempHolder.binding.couponTvRobTimeRun.visibility = View.GONE
                    tempHolder.binding.couponBtReceive.visibility = View.GONE
                    tempHolder.binding.couponTvReceived.visibility = View.GONE
                    tempHolder.binding.couponPbReceived.visibility = View.GONE
                    tempHolder.binding.couponTvVip.visibility = View.VISIBLE
                    tempHolder.binding.couponTvVip.text = context.getString(
                        R.string.upgrade_vip_receive,
                        bsEnjoyCouponBean.filterLevel
                    )
                    tempHolder.binding.couponTvVip.setOnClickListener(CloseClickListener.INSTANCE)
                }

                else -> {
                    // 其他领取类型：将该项高度置0
                    val layoutParams = tempHolder.itemView.layoutParams
                    layoutParams.height = 0
                    tempHolder.itemView.layoutParams = layoutParams
                }
            }
        }
        // Drawable ids are looked up by resource name at runtime through SdkUtils rather than
        // through R constants.
        tempHolder.binding.ivCouponVip.setImageResource(
            SdkUtils.getDrawableId(
                context,
                "bs_enjoy_coupon_tag"
            )
        )
        tempHolder.binding.clCouponBg.background = ContextCompat.getDrawable(
            context,
            SdkUtils.getDrawableId(context, "bs_enjoy_coupon_bg")
        )
        tempHolder.binding.couponPbReceived.progressDrawable =
            ContextCompat.getDrawable(context, R.drawable.progress_coupon_received)
        // The receive button and the received-percent text get the same styling on every bind,
        // whatever state was chosen above.
        tempHolder.binding.couponBtReceive.background =
            ContextCompat.getDrawable(context, R.drawable.coupon_receive_bt_bg_v2)
        tempHolder.binding.couponBtReceive.setTextColor(Color.WHITE)
        tempHolder.binding.couponTvReceived.setTextColor(
            ContextCompat.getColor(
                context, R.color.color_FF7100
            )
        )
    }

    /**
     * 获取橙色值（带缓存）
     * @return 橙色的RGB颜色值
     */
    private fun getOrangeColor(): Int {
        return orangeColorValue
    }

    /**
     * 格式化时间单元（确保至少两位数字）
     * @param timeValue 时间值
     * @return 格式化后的字符序列（如 "08"、"59"）
     */
    private fun formatTimeUnit(timeValue: Long): CharSequence {
        return when {
            // Values from 0 to 9 get a leading zero, so every unit is at least two characters wide.
            timeValue < 10 -> "0$timeValue" // 单数时间补零（如 0 → "00"，5 → "05"）
            else -> timeValue.toString() // 原样显示（如 123 → 123，99 → 99）
        }
    }


    /**
     * 局部更新倒计时显示（局部刷新方法）
     * @param holder 页面控件持有者
     * @param bsEnjoyCouponBean 优惠券数据对象
     */
    private fun updateCountdownText(
        holder: BaseBindingHolder<CouponItemBinding>,
        bsEnjoyCouponBean: BsEnjoyCouponBean
    ) {
        // 1. 计算时分秒（将倒计时秒数转化为时分秒）
        val totalSeconds = bsEnjoyCouponBean.receivableCountdowns
        // Splits the remaining seconds: for example, 3725 gives 1 hour, 2 minutes and 5 seconds,
        // shown as "01:02:05".
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        // 2. 尝试复用现有文本（优化：重用已存在的文本，减少SpannableString创建）
        val textView = holder.binding.couponTvRobTimeRun // 目标文本控件
        // The in-place path is used only when the current text is a SpannableStringBuilder of
        // exactly 8 characters and hours fit in two digits. Any other case, including a first bind
        // where the text is not a builder, rebuilds all the spans.
        val currentText = textView.text as? SpannableStringBuilder

        // 判断文本格式是否正确（快速失败：若不符合预期则重新创建）
        if (currentText == null || currentText.length != 8 || hours > 99) {
            // 初始化用SpannableStringBuilder
            val builder = SpannableStringBuilder().apply {
                // 小时样式（橙色背景）
                append(
                    formatTimeUnit(hours),
                    RoundedBgSpan(
                        Color.WHITE,
                        getOrangeColor(),
                        2f,
                        14.5f
                    ),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Each colon gets a PaddedSpan and each two-digit unit its own RoundedBgSpan built
                // from white and the cached orange. Appending in this order gives the fixed
                // offsets that the replace calls below depend on.
                append(
                    ":",
                    PaddedSpan(
                        4.7f,
                        4.7f,
                        0f,
                        0f,
                        Color.RED
                    ),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 分钟样式（橙色背景）
                append(
                    formatTimeUnit(minutes),
                    RoundedBgSpan(
                        Color.WHITE,
                        getOrangeColor(),
                        2f,
                        14.5f
                    ),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(
                    ":",
                    PaddedSpan(
                        4.7f,
                        4.7f,
                        0f,
                        0f,
                        Color.RED
                    ),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 秒样式（橙色背景）
                append(
                    formatTimeUnit(seconds),
                    RoundedBgSpan(
                        Color.WHITE,
                        getOrangeColor(),
                        2f,
                        14.5f
                    ),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The rebuilt builder becomes the text that the next countdown update will try to edit
            // in place.
            textView.text = builder
        } else {
            /**
             * 二次调用 更新已有文本内容（复用现有Span对象）
             */

            // 复用原有Span（修改起止位置即可）
            currentText.replace(0, 2, formatTimeUnit(hours))  // 替换小时部分（索引0-1）
            // The in-place updates depend on the layout built above: each unit is exactly two
            // characters and the colons sit at indexes 2 and 5, so "HH:MM:SS" is 8 long. Replacing
            // a two-character range with two characters leaves the later offsets unchanged. This
            // holds only while formatTimeUnit returns two characters, which it does for values
            // from 0 to 99; larger hour values take the rebuild path above.
            currentText.replace(3, 5, formatTimeUnit(minutes)) // 替换分钟部分（索引3-4）
            currentText.replace(6, 8, formatTimeUnit(seconds)) // 替换秒部分（索引6-7）

            textView.text = currentText // 触发重绘
        }
    }

    /**
     * 更新优惠券状态显示（统一更新到达时间、按钮、进度条等）
     * @param holder 页面控件持有者（绑定ViewHolder）
     * @param bsEnjoyCouponBean 优惠券数据对象（含抢购状态、时间戳等）
     */
    private fun updateCouponState(
        holder: BaseBindingHolder<CouponItemBinding>,
        bsEnjoyCouponBean: BsEnjoyCouponBean
    ) {
        // 根据优惠券过期类型设置显示的有效期信息
        when (bsEnjoyCouponBean.couponExpType) {
            // 当有效期类型为1时，显示到期时间
            1 -> {
                // expiredEnd is in seconds and is multiplied by 1000 to get the milliseconds
                // passed to formatDate.
                holder.binding.couponTvValidPeriod.setText(
                    context.getString(
                        R.string.use_time,
                        SystemUtils.formatDate(
                            bsEnjoyCouponBean.expiredEnd * 1000
                        )
                    )
                )
            }

            // 当有效期类型为2时，显示领取后的有效天数
            2 -> {
                // 显示具体的天数
                holder.binding.couponTvValidPeriod.text =
                    context.getString(
                        R.string.valid_for_days_has_receipt,
                        bsEnjoyCouponBean.useCycle
                    )
            }

            else -> {
                // Cleared so a reused holder does not keep another coupon's validity text.
                holder.binding.couponTvValidPeriod.text = ""
            }
        }

        // 先全部隐藏，再按状态显示
        holder.binding.lineContentEnd.visibility = View.GONE
        // Every state view is reset because the holder may still show the state of the item it
        // last displayed. Only the branch chosen below turns its views back on.
        holder.binding.couponBtReceive.visibility = View.GONE
        holder.binding.couponTvReceived.visibility = View.GONE
        holder.binding.couponPbReceived.visibility = View.GONE
        holder.binding.couponTvRobTime.visibility = View.GONE
        holder.binding.couponTvRobTimeDes.visibility = View.GONE
        holder.binding.couponTvRobTimeRun.visibility = View.GONE
        holder.binding.couponIvReceived.visibility = View.GONE

        // Set to true in every branch except an active countdown. At the end it cancels this
        // holder's timer, so a reused holder stops ticking for a coupon that no longer counts
        // down.
        var tempStopTimer: Boolean = false
        // 领取完成的 显示是否领取
        if (bsEnjoyCouponBean.isReceived) {
            holder.binding.couponIvReceived.visibility = View.VISIBLE

            holder.binding.couponIvReceived.setImageResource(R.mipmap.sale_geted)
            tempStopTimer = true
        } else {
            // A total or available count of zero or below means sold out. This also means the
            // percentage branches below only run with a positive couponCount, so their division
            // never divides by zero.
            if (bsEnjoyCouponBean.couponCount <= 0 || bsEnjoyCouponBean.couponAvailableCount <= 0) {
                holder.binding.couponIvReceived.visibility = View.VISIBLE
                holder.binding.couponIvReceived.setImageResource(R.mipmap.sale_robbed_all)
                tempStopTimer = true
            } else {
                // Only rxType 5 and 9 can show a countdown. It needs a positive remaining count
                // and a start time, in seconds, that is still in the future.
                if (bsEnjoyCouponBean.rxType == 5 || bsEnjoyCouponBean.rxType == 9) {
                    if (bsEnjoyCouponBean.receivableCountdowns > 0 &&
                        bsEnjoyCouponBean.receivableStartTime - System.currentTimeMillis() / 1000 > 0
                    ) {
                        holder.binding.lineContentEnd.visibility = View.VISIBLE
                        holder.binding.couponTvRobTime.visibility = View.VISIBLE
                        holder.binding.couponTvRobTimeDes.visibility = View.VISIBLE
                        holder.binding.couponTvRobTimeRun.visibility = View.VISIBLE
                        //24小时制
                        holder.binding.couponTvRobTime.text = context.getString(
                            R.string.time_start_rob,
                            TimeUtils.getSafeDateFormat("HH:mm").format(Date(bsEnjoyCouponBean.receivableStartTime * 1000))
                        )
                        // Clamps the stored countdown to the seconds actually left before the
                        // start. With the start 90 s away and a stored 120, it becomes 90. The
                        // bean keeps the clamped value for later text updates.
                        bsEnjoyCouponBean.receivableCountdowns = Math.min(
                            bsEnjoyCouponBean.receivableStartTime - (0 + System.currentTimeMillis()) / 1000,
                            bsEnjoyCouponBean.receivableCountdowns
                        )
                        // A holder that already has a timer only gets a new duration in
                        // milliseconds. Otherwise a new EnjoyCouponCountdownTimer is built with
                        // this adapter and stored under the holder. Either way it is then tagged
                        // with the holder and started.
                        countdownTimers[holder]?.apply {
                            // 动态更新剩余时间（同步修正项）
                            setMillisInFuture(bsEnjoyCouponBean.receivableCountdowns * 1000)
                        } ?: run {
                            val timer = EnjoyCouponCountdownTimer(
                                this,
                                bsEnjoyCouponBean.receivableCountdowns * 1000
                            )
                            countdownTimers[holder] = timer
                        }
                        countdownTimers[holder]?.tag = holder
                        countdownTimers[holder]?.start()
                        // 局部更新显示（不刷新整个项）
                        updateCountdownText(holder, bsEnjoyCouponBean)
                    } else {
                        // Shows the receive button and progress when an end time exists or the
                        // coupon is valid for days after receipt. Progress is the number taken out
                        // of couponCount. The percent uses integer division: 200 total with 150
                        // available gives 100 - 75 = 25; 3 total with 2 available gives 100 - 66 =
                        // 34.
                        if (bsEnjoyCouponBean.expiredEnd * 1000 > 0L || bsEnjoyCouponBean.couponExpType == 2) {
                            holder.binding.lineContentEnd.visibility = View.VISIBLE
                            holder.binding.couponBtReceive.visibility = View.VISIBLE
                            holder.binding.couponTvReceived.visibility = View.VISIBLE
                            holder.binding.couponPbReceived.visibility = View.VISIBLE
                            holder.binding.couponPbReceived.max = bsEnjoyCouponBean.couponCount
                            holder.binding.couponPbReceived.progress =
                                bsEnjoyCouponBean.couponCount - bsEnjoyCouponBean.couponAvailableCount
                            holder.binding.couponTvReceived.text =
                                context.getString(
                                    R.string.received_percent, 100 - (100
                                            * bsEnjoyCouponBean.couponAvailableCount
                                            / bsEnjoyCouponBean.couponCount)
                                )
                        }
                        // Grabbing is open or the countdown is over, so this holder's timer is
                        // stopped.
                        tempStopTimer = true
                    }
                } else {
                    // Other rxTypes never count down and use the same button and progress display
                    // as above.
                    if (bsEnjoyCouponBean.expiredEnd * 1000 > 0L || bsEnjoyCouponBean.couponExpType == 2) {
                        holder.binding.lineContentEnd.visibility = View.VISIBLE
                        holder.binding.couponBtReceive.visibility = View.VISIBLE
                        holder.binding.couponTvReceived.visibility = View.VISIBLE
                        holder.binding.couponPbReceived.visibility = View.VISIBLE
                        holder.binding.couponPbReceived.max = bsEnjoyCouponBean.couponCount
                        holder.binding.couponPbReceived.progress =
                            bsEnjoyCouponBean.couponCount - bsEnjoyCouponBean.couponAvailableCount
                        holder.binding.couponTvReceived.text =
                            context.getString(R.string.received_percent, 100 - (100
                                    * bsEnjoyCouponBean.couponAvailableCount
                                    / bsEnjoyCouponBean.couponCount))
                    }
                    tempStopTimer = true
                }
            }
        }
        if (tempStopTimer) {
            // 停止定时器
            countdownTimers[holder]?.cancel()
        }

    }


    /**
     * Data index to adapter position; a header layout occupies adapter position 0, so data shifts
     * by one.
     */
    fun toAdapterPosition(position: Int): Int {
        return when {
            this.hasHeaderLayout() -> position + 1
            else -> position
        }
    }

    /**
     * Adapter position to data index, the inverse of toAdapterPosition. onBindViewHolder uses it
     * before calling getItem.
     */
    fun toDataPosition(position: Int): Int {
        return when {
            this.hasHeaderLayout() -> position - 1
            else -> position
        }
    }

    override fun onViewRecycled(holder: BaseBindingHolder<CouponItemBinding>) {
        super.onViewRecycled(holder)
        // Removing the entry both stops the timer and drops the map's reference to the recycled
        // holder, so a fresh timer is created when the holder is bound to a countdown again.
        countdownTimers.remove(holder)?.cancel()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels every running timer before clearing the map, so no timer keeps firing for an
        // adapter that is no longer attached.
        countdownTimers.values.forEach { it.cancel() }
        countdownTimers.clear()
    }

    /**
     * Locale.ROOT keeps the decimal separator a dot. The BigDecimal(String) constructor in convert
     * could not parse a comma produced by some default locales.
     */
    private val priceFormat = DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT))

    /**
     * Only the first payload is read. 1 refreshes just the countdown text from the bean, 2 reruns
     * convert for the whole row, and any other payload leaves the row unchanged.
     */
    override fun onBindViewHolder(
        holder: BaseBindingHolder<CouponItemBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            // 完全重绑定（无Payload）
            onBindViewHolder(holder, position)
        } else {
            val payload = payloads[0]
            when (payload) {
                1 -> { // 倒计时时间更新
                    // 增量更新特定数据
                    val bsEnjoyCouponBean =
                        getItem(toDataPosition(position)) as BsEnjoyCouponBean

                    // 复用控件和格式化后的TextSpan
                    updateCountdownText(holder, bsEnjoyCouponBean)
                }

                2 -> { // 领取状态更新
                    // 重绘特定状态显示
                    val bsEnjoyCouponBean:BsEnjoyCouponBean = getItem(toDataPosition(position)) as BsEnjoyCouponBean
                    // convert also re-evaluates the state, so it may re-time, restart or cancel
                    // this holder's timer.
                    convert(holder, bsEnjoyCouponBean)
                }

            }
        }
    }

    /**
     * 安全的刷新方法
     * @param position 项位置
     * @param payload 更新负载（用于部分更新）
     */
    fun notifyItemChangedSafely(position: Int, payload: Any) {
        // RecyclerView throws if an item is notified while it is computing layout. In that case
        // the notify is posted 50 ms later, and it keeps re-posting itself every 50 ms until
        // layout is finished. The position and payload are the ones captured at the time of the
        // call.
        if (recyclerView.isComputingLayout) {
            // 布局正在计算，延迟更新
            recyclerView.postDelayed(object : Runnable {
                override fun run() {
                    if (!recyclerView.isComputingLayout) {
                        notifyItemChanged(position, payload) // 延迟后再次检查布局状态
                    } else {
                        recyclerView.postDelayed(this, 50) // 重试延迟
                    }
                }
            }, 50)
        } else {
            // 安全刷新
            notifyItemChanged(position, payload)
        }
    }
}
