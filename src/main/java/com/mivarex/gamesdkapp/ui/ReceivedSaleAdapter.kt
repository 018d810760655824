/*
 * Shows coupons as coupon_item rows, one per SaleInfo, filling title, value, rule text and expiry.
 * Every bind then hides the receive button and shows the two received images. Because of this,
 * each row in this list reads as an already received coupon.
 */
package com.mivarex.gamesdkapp.ui

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.base.BaseHolder
import com.mivarex.gamesdkapp.data.SaleInfo
import com.mivarex.gamesdkapp.util.couponDate
import com.mivarex.gamesdkapp.util.formatRMB
import com.mivarex.gamesdkapp.util.value2String

class ReceivedSaleAdapter(
        private val mData: List<SaleInfo>,
        private val callback: (Int) -> Unit
) : RecyclerView.Adapter<BaseHolder>() {

    override fun getItemCount(): Int = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val holder = BaseHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.coupon_item, parent, false))
        return holder
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val item = mData[position]
        holder.itemView.findViewById<TextView>(R.id.tv_coupon_use_range).text = item.couponTitle
        // couponUseType picks how couponDiscount is shown. Type 1 shows the discount view and
        // divides by 10, so 85 reads 8.5. Type 2 shows the money view and divides by 100 before
        // formatRMB, so 500 is formatted from 5.0.
        when (item.couponUseType) {
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_rmb).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_discount).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_rmb_count).text =
                        (item.couponDiscount / 10f).toString()
            }
            2 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_rmb).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_discount).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_rmb_count).text =
                        (item.couponDiscount / 100f).formatRMB()
            }
        }
        // For couponRuleType 1, the full-reduction template is filled with couponAmount divided by
        // 100, so 10000 fills in 100. Type 2 uses the fixed any-amount string instead.
        when (item.couponRuleType) {
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_coupon_type).text =
                        String.format(
                                holder.itemView.context.getString(R.string.coupon_use_type_full_reduction),
                                item.couponAmount / 100
                        )
            }
            2 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_coupon_type).setText(R.string.coupon_use_type_any)
            }
        }
        // expiredEnd is multiplied by 1000, which turns seconds into milliseconds, before
        // couponDate formats it into the use_time template.
        holder.itemView.findViewById<TextView>(R.id.tv_coupon_valid_period).text =
                String.format(
                        R.string.use_time.value2String(),
                        mData[position].expiredEnd.times(1000).couponDate()
                )
        // INVISIBLE rather than GONE keeps the button's space, so the row layout stays the same
        // while the received images show.
        holder.itemView.findViewById<Button>(R.id.bt_receive_coupon).visibility = View.INVISIBLE
        holder.itemView.findViewById<ImageView>(R.id.iv_received_foreground).visibility = View.VISIBLE
        holder.itemView.findViewById<ImageView>(R.id.iv_coupon_received).visibility = View.VISIBLE
    }
}
