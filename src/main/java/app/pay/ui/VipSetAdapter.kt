/*
 * Lists VIP sets in a RecyclerView, binding each row's discount tag, prices, title and selected
 * background, and counts down limited-time discounts. startCountdown runs one CountDownTimer that
 * lowers discountCountdowns on the shared BlackVipSet objects each second. It tells
 * countdownListener when any of them reaches zero and rebinds all rows. Row taps go through
 * VipSetClickListener to itemClickListener, which each row captures when it is bound.
 */
package app.pay.ui

import android.content.Context
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VipSetItemBinding
import app.util.SdkUtils
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.data.BlackVipSet
import kotlin.math.max

class VipSetAdapter(
    private val mContext: Context,
    private val mDataList: List<BlackVipSet>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater
    var itemClickListener: ItemClickListener? = null
    var countdownTimer: CountDownTimer? = null
    /**
     * Raised during a tick when some countdown hits zero and cleared after the listener call, so
     * the listener runs at most once per tick however many sets expire together.
     */
    private var needsRefresh = false
    var countdownListener: CountdownListener? = null

    /**
     * One timer covers every set, sized by the largest countdown: with sets at 30 and 90 seconds
     * it runs for 90 000 ms. With no positive countdown, any running timer is cancelled and
     * cleared. While a timer is still held, a call starts nothing new.
     */
    fun startCountdown() {
        // 找到最大倒计时（以秒为单位）
        var maxCountdown = -1
        for (vipSet in mDataList) {
            maxCountdown = max(maxCountdown, vipSet.discountCountdowns)
        }
        if (maxCountdown <= 0) {
            // 如果没有有效的倒计时，取消定时器
            if (countdownTimer != null) {
                countdownTimer!!.cancel()
                countdownTimer = null
            }
        }
        if (countdownTimer == null && maxCountdown > 0) {
            countdownTimer = object : CountDownTimer(maxCountdown * 1000L, 1000) {
                // Countdowns are lowered in place, so the data itself holds the remaining time
                // that setData displays.
                override fun onTick(millisUntilFinished: Long) {
                    // 每秒更新所有倒计时项
                    for (vipSet in mDataList) {
                        if (vipSet.discountCountdowns > 0) {
                            vipSet.discountCountdowns -= 1 // 每秒减少1秒

                            // 检查倒计时是否归零
                            if (vipSet.discountCountdowns == 0) {
                                needsRefresh = true
                            }
                        }
                    }

                    // 如果有倒计时归零，执行刷新逻辑
                    if (needsRefresh) {
                        if (countdownListener != null) {
                            countdownListener!!.onCountdownFinished()
                        }
                        needsRefresh = false
                    }

                    // 通知UI更新
                    notifyDataSetChanged()
                }

                // The timer field is not cleared here, so a later startCountdown call starts no
                // new timer while it still refers to this one.
                override fun onFinish() {
                }
            }
            countdownTimer!!.start()
        }
    }

    interface CountdownListener {
        fun onCountdownFinished()
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, vipSet: BlackVipSet)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VipSetViewHolder
        val vipSet = mDataList[position]
        viewHolder.setData(vipSet, itemClickListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VipSetViewHolder(VipSetItemBinding.inflate(inflater, parent, false))
    }

    class VipSetViewHolder(val binding: VipSetItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setData(vipSet: BlackVipSet, listener: ItemClickListener?, position: Int) {
            // Holders are reused, so each branch sets visibility itself. A discountType outside 0
            // to 2 leaves the tag as the previous row left it.
            when (vipSet.discountType) {
                0 -> binding.tvDiscountTag.visibility = View.GONE

                1 -> {
                    binding.tvDiscountTag.visibility = View.VISIBLE
                    binding.tvDiscountTag.setText("首月优惠")
                }

                2 -> {
                    if (vipSet.discountCountdowns > 0) {
                        binding.tvDiscountTag.visibility = View.VISIBLE
                        // Example: 125 seconds become 125 000 ms and are shown as 02:05
                        // (minutes:seconds).
                        val totalMillis = vipSet.discountCountdowns * 1000L // 将秒转换为毫秒
                        binding.tvDiscountTag.text = "限时优惠" + formatCountdownTime(
                            totalMillis
                        )
                    } else {
                        binding.tvDiscountTag.visibility = View.GONE
                    }
                }
            }

            var price: String
            var allPrice: String = ""
            // Amounts are divided by 100 before formatting. For setType 1 to 3 the full price is
            // struck through when discountType is 1 or 2. The tip is empty for type 1 and shows
            // avgMonthPrice for types 2 and 3. Any other setType gets an empty tvPrice and keeps
            // its old tvPriceTip.
            when (vipSet.setType) {
                1, 2, 3 -> {
                    price = SdkUtils.formatPriceShort(vipSet.price / 100.0f) + "元"
                    if (vipSet.discountType == 1 || vipSet.discountType == 2) {
                        val spannableString = SpannableString(price)
                        spannableString.setSpan(
                            StrikethroughSpan(), 0, price.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        binding.tvPrice.setText(spannableString)
                    } else {
                        binding.tvPrice.setText(price)
                    }
                    if (vipSet.setType == 1) {
                        binding.tvPriceTip.setText("")
                    } else {
                        binding.tvPriceTip.setText(
                            "月均仅" + SdkUtils.formatPriceShort(vipSet.avgMonthPrice / 100.0f) + "元超值"
                        )
                    }
                }

                4, 5, 6 -> {
                    price = SdkUtils.formatPriceShort(vipSet.avgMonthPrice / 100.0f) + "元/月"
                    binding.tvPrice.setText(price)
                    if (vipSet.discountType == 1 || vipSet.discountType == 2) {
                        // The tip shows the sum before the division, e.g. 600 + 400 gives 1000,
                        // then 10 after dividing by 100.
                        val discountTotal = vipSet.discountPrice + vipSet.discountAmount
                        when (vipSet.setType) {
                            4 -> binding.tvPriceTip.setText(
                                "次月" + SdkUtils.formatPriceShort(discountTotal / 100.0f) + "元超值"
                            )

                            5 -> binding.tvPriceTip.setText(
                                "次季" + SdkUtils.formatPriceShort(discountTotal / 100.0f) + "元超值"
                            )

                            6 -> binding.tvPriceTip.setText(
                                "次年" + SdkUtils.formatPriceShort(discountTotal / 100.0f) + "元超值"
                            )
                        }
                    } else {
                        when (vipSet.setType) {
                            4 -> binding.tvPriceTip.setText("")
                            5, 6 -> binding.tvPriceTip.setText(
                                "月均" + SdkUtils.formatPriceShort(vipSet.avgMonthPrice / 100.0f) + "元超值"
                            )
                        }
                    }
                }

                else -> binding.tvPrice.setText(allPrice)
            }
            binding.tvSetTitle.text = vipSet.setTitle

            // 显示当前价
            price = SdkUtils.formatPriceShort(vipSet.setPrice / 100.0f)
            binding.tvSetPrice.text = price

            // 背景
            if (vipSet.itemSelected) {
                // Both branches assign a drawable, so a reused holder does not keep the other
                // row's selection look.
                binding.itemLayout.background = AppCompatResources.getDrawable(
                    binding.getRoot().context,
                    R.drawable.vip_item_select_bg
                )
            } else {
                binding.itemLayout.background = AppCompatResources.getDrawable(
                    binding.getRoot().context,
                    R.drawable.vip_item_bg
                )
            }
            binding.itemLayout.setOnClickListener(VipSetClickListener(listener, position, vipSet))
        }
    }

    init {
        inflater = LayoutInflater.from(mContext)
    }

    companion object {
        /**
         * Under an hour this gives minutes:seconds, from 1 to 99 hours hours:minutes, and from 100
         * hours up 99:minutes. Example: 3 725 000 ms gives hours 1, minutes 2, seconds 5, shown as
         * 01:02.
         */
        private fun formatCountdownTime(millis: Long): String {
            val hours = (millis / (1000 * 60 * 60)).toInt()
            val minutes = ((millis % (1000 * 60 * 60)) / (1000 * 60)).toInt()
            val seconds = ((millis % (1000 * 60)) / 1000).toInt()

            return if (hours > 99) {
                String.format("%02d:%02d", 99, minutes)
            } else if (hours > 0) {
                String.format("%02d:%02d", hours, minutes)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }
    }
}
