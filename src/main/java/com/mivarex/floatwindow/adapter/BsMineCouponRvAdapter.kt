/*
 * Fills each coupon row from a CouponInfo with its title, its description and an expand toggle, a
 * VIP mark, a themed background, the discount or cash amount, the rule text and the expiry time.
 * convert reads expandedCouponIds to decide whether a long description starts expanded. It hands
 * the holder, the adapter and the item to MineCouponCheckedListener, and the holder to
 * MineToggleClickListener. Every amount shown goes through formatAmount.
 */
package com.mivarex.floatwindow.adapter

import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import com.mivarex.gamecenter.base.bean.CouponInfo
import com.mivarex.gamecenter.sdk.floatwindow.R
import com.mivarex.gamecenter.sdk.floatwindow.databinding.LayoutMineCouponItemBinding
import com.blankj.utilcode.util.SpanUtils

import app.coupon.ui.MineCouponCheckedListener
import app.coupon.ui.MineToggleClickListener
import app.net.http.SystemUtils

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.HashSet
import java.util.Locale

class BsMineCouponRvAdapter : BaseBindingQuickAdapter<CouponInfo, LayoutMineCouponItemBinding>(
        LayoutMineCouponItemBinding::inflate) {

    /**
     * Coupon ids whose long description should show expanded; convert reads it when a row is bound
     * or rebound.
     */
    val expandedCouponIds = HashSet<Int>()
    /**
     * Locale.ROOT keeps '.' as the decimal separator, so BigDecimal can parse the text in
     * formatAmount; a comma separator would make that parse throw.
     */
    val priceFormat = DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT))

    override fun convert(holder: BaseBindingQuickAdapter.BaseBindingHolder<LayoutMineCouponItemBinding>, item: CouponInfo) {
        holder.getItemBinding().couponTvUseRange.text = item.couponTitle ?: ""
        holder.getItemBinding().tvCouponDesc.text = item.couponDesc ?: ""
        holder.getItemBinding().tvCouponDescExpand.text = item.couponDesc ?: ""
        //判断描述长度
        if (item.couponDesc == null || item.couponDesc.length <= 16) {
            // INVISIBLE rather than GONE, so the toggle still takes up its space when the
            // description has 16 characters or fewer.
            holder.getItemBinding().couponCb.visibility = View.INVISIBLE
        } else {
            holder.getItemBinding().couponCb.visibility = View.VISIBLE
        }
        if (expandedCouponIds.contains(item.id) && item.couponDesc != null && item.couponDesc.length > 16) {
            holder.getItemBinding().couponCb.isChecked = true
            holder.getItemBinding().tvCouponDescExpand.visibility = View.VISIBLE
        } else {
            // Rows are recycled, so an expanded view left over from another item is collapsed; it
            // is only touched when it is currently visible.
            if (holder.getItemBinding().tvCouponDescExpand.visibility == View.VISIBLE) {
                holder.getItemBinding().couponCb.isChecked = false
                holder.getItemBinding().tvCouponDescExpand.visibility = View.GONE
            }
        }
        // A new listener is set on every bind, so it always refers to the item now shown in this
        // row.
        holder.getItemBinding().couponCb.setOnCheckedChangeListener(MineCouponCheckedListener(holder, this, item))
        //点击事件
        holder.getItemBinding().vClickCouponCb.setOnClickListener(MineToggleClickListener(holder))
        //VIP标识
        holder.getItemBinding().ivCouponVip.visibility = if (item.rxType == 6 || item.rxType == 9) View.VISIBLE else View.INVISIBLE

        //背景UI
        var out = TypedValue()
        // Scope type 3 picks the single-coupon theme attribute; if the theme does not define it,
        // the existing background is kept.
        val bg = if (item.couponScopeType == 3) R.attr.coupon_bg_single_fw else R.attr.coupon_bg_fw
        if (this.context.theme.resolveAttribute(bg, out, true)) {
            holder.getItemBinding().clCouponBg.background = ContextCompat.getDrawable(this.context, out.resourceId)
        }

        /**
         * 1 折扣 2 代金券
         */
        when (item.couponUseType) {
            1 -> {
                // The discount value is divided by 10, for example 85 becomes "8.5", followed by
                // the discount text at 14sp while the number keeps its default size.
                val price = formatAmount(item.couponDiscount.div(10f))
                val spanBuilder = SpanUtils.with(holder.getItemBinding().couponTvRmbCount)
                //指定每部分文字单独设置
                spanBuilder
                        .append(price)
                        .append(context.getString(R.string.coupon_discount))
                        .setFontSize(14, true)
                spanBuilder.create()
            }
            2 -> {
                // The amount is in hundredths, for example 1250 becomes "12.5". Four characters or
                // fewer show at 32sp, "125.5" at 24sp, "1250.5" at 22sp.
                val price = formatAmount(item.couponDiscount.div(100f))
                val spanBuilder = SpanUtils.with(holder.getItemBinding().couponTvRmbCount)
                //指定每部分文字单独设置
                spanBuilder
                        .append(context.getString(R.string.coupon_rmb))
                        .setFontSize(14, true)
                        .append(price)
                        .setFontSize(if (price.length > 4) 24 - (price.length - 5) * 2 else 32, true)
                        .setBold()
                spanBuilder.create()
            }
            else -> {
                holder.getItemBinding().couponTvRmbCount.text = ""
            }
        }
        /**
         *  *   1 满减券
         *
         * 2 任意金额券
         */
        when (item.couponRuleType) {
            // The threshold is also in hundredths, for example 5000 is shown as "50".
            1 ->
                holder.getItemBinding().couponTvType.text = context.getString(R.string.coupon_use_type_full_reduction,
                        formatAmount(item.couponAmount / 100f))
            2 ->
                holder.getItemBinding().couponTvType.setText(R.string.coupon_use_type_any)
            else ->
                holder.getItemBinding().couponTvType.text = ""
        }
        // VIP types replace the background set above, so this must stay after the theme lookup.
        if (item.rxType == 6 || item.rxType == 9) {
            holder.getItemBinding().clCouponBg.background = ContextCompat.getDrawable(this.context, R.mipmap.coupon_bg_vip)
        }
        holder.getItemBinding().couponTvValidPeriod.text = context.getString(R.string.use_time, SystemUtils.formatDateTime(item.expiredEnd * 1000))

    }

    /**
     * For 12.5f, "12.50" becomes "12.5"; for 100f, stripTrailingZeros gives 1E+2, and
     * toPlainString turns it back into "100".
     */
    fun formatAmount(amount: Float): String {
        return BigDecimal(priceFormat.format(amount)).stripTrailingZeros().toPlainString()
    }

}
