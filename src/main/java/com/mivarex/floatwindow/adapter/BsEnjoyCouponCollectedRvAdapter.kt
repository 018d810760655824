/*
 * Binds each collected coupon bean into one list row: name, description, the balance as a sized
 * price span, a rule-type label, a background and the expiry time. Which rows are expanded lives
 * in expandedCouponIds, and the checkbox listener receives the holder, this adapter and the item.
 * Because holders are reused, every bind rewrites all shown state, including collapsing a row left
 * expanded by an earlier item.
 */
package com.mivarex.floatwindow.adapter

import android.view.View
import androidx.core.content.ContextCompat
import app.coupon.ui.EnjoyCouponCheckedListener
import app.coupon.ui.EnjoyToggleClickListener
import app.net.http.SystemUtils
import app.util.SdkUtils
import com.mivarex.gamecenter.base.bean.BsEnjoyCouponBean
import com.mivarex.gamecenter.sdk.floatwindow.R
import com.mivarex.gamecenter.sdk.floatwindow.databinding.LayoutEnjoyCouponCollectedItemBinding
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class BsEnjoyCouponCollectedRvAdapter : BaseBindingQuickAdapter<BsEnjoyCouponBean,
        LayoutEnjoyCouponCollectedItemBinding>(LayoutEnjoyCouponCollectedItemBinding::inflate) {
    //记录展开的item id
    val expandedCouponIds = HashSet<Int>()
    /**
     * US symbols force a dot decimal separator, so the formatted text can be parsed by BigDecimal,
     * which rejects a comma such as "19,99".
     */
    val priceFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
    override fun convert(holder: BaseBindingHolder<LayoutEnjoyCouponCollectedItemBinding>, item: BsEnjoyCouponBean) {
        holder.binding!!.couponTvUseRange.text = item.couponName?:""
        holder.binding!!.ivCouponVip.setImageResource(SdkUtils.getDrawableId(context, "bs_enjoy_coupon_tag"))
        holder.binding!!.tvCouponDesc.text = item.couponDesc?:""
        holder.binding!!.tvCouponDescExpand.text = item.couponDesc?:""
        // The expand checkbox appears only for descriptions longer than 16 characters; INVISIBLE
        // keeps its space so the layout doesn't shift.
        if (item.couponDesc != null && item.couponDesc!!.length > 16) {
            holder.binding!!.couponCb.visibility = View.VISIBLE
        } else {
            holder.binding!!.couponCb.visibility = View.INVISIBLE
        }
        if (expandedCouponIds.contains(item.id) && item.couponDesc!=null && item.couponDesc!!.length > 16) {
            holder.binding!!.couponCb.isChecked = true
            holder.binding!!.tvCouponDescExpand.visibility = View.VISIBLE
        } else {
            // Collapses only when the reused view is still expanded.
            if (holder.binding!!.tvCouponDescExpand.visibility == View.VISIBLE) {
                holder.binding!!.couponCb.isChecked = false
                holder.binding!!.tvCouponDescExpand.visibility = View.GONE
            }
        }
        // The listener is attached after the checked state is restored above, so that restore
        // doesn't reach this item's listener.
        holder.binding!!.couponCb.setOnCheckedChangeListener(
            EnjoyCouponCheckedListener(holder, this, item)
        )

        holder.binding!!.vClickCouponCb.setOnClickListener(EnjoyToggleClickListener(holder))
        holder.binding!!.clCouponBg.background=ContextCompat.getDrawable(
            context,
            SdkUtils.getDrawableId(context,"bs_enjoy_coupon_bg")
        )

        // Balance is in cents: 2550 becomes "25.50", then "25.5"; 1000 becomes "10" through
        // toPlainString.
        val amount = item.balance / 100f
        val priceStr =
            BigDecimal(priceFormat.format(amount)).stripTrailingZeros().toPlainString()
        val span = SpanUtils.with(holder.binding!!.couponTvRmbCount)

        // Up to 4 characters use size 32; from 5 the size is 24 minus 2 per extra character, so
        // "1234.5" gets 22.
        span.append(context.getString(R.string.coupon_rmb)).setFontSize(14, true).append(priceStr)
            .setFontSize(
                if (priceStr.length > 4) 24 - (priceStr.length - 5) * 2 else 32,
                true
            ).setBold().create()
        when(item.couponRuleType){
            1 -> {
                // Cents are kept, so 1999 shows as "19.99".
                holder.binding!!.couponTvType.text= context.getString(R.string.coupon_use_type_full_reduction, BigDecimal(priceFormat.format(item.couponAmount / 100f)).stripTrailingZeros().toPlainString())
            }

            2->{
                holder.binding!!.couponTvType.text= "无门槛"
            }
            else->{
                holder.binding!!.couponTvType.text= ""
            }
        }
        // Member coupon types replace the background set earlier.
        if (6 == item.rxType || 9 == item.rxType) { //会员专享券
            holder.binding!!.clCouponBg.background=ContextCompat.getDrawable(
                context,
                R.mipmap.coupon_bg_vip
            )
        }
        // expiredEnd holds seconds; converting to Long before multiplying by 1000 avoids Int
        // overflow when making milliseconds.
        holder.binding!!.couponTvValidPeriod.text=context.getString(
            R.string.use_time, SystemUtils.formatDateTime(
                item.expiredEnd.toLong() * 1000
            )
        )
    }
}
