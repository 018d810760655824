/*
 * Shows a list of SaleInfo coupons in a RecyclerView, one row inflated from coupon_item for each
 * list entry. Each bind fills in the title, the value, the rule text and the expiry date. It then
 * shows either the claim button or the received overlays, depending on isReceived. Tapping the
 * button passes the row position back through the constructor's callback. The adapter only reads
 * the list and the callback it was given.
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

class MoreSaleAdapter(private val mData: List<SaleInfo>, private val callback: ((pos: Int) -> Unit)) :
    RecyclerView.Adapter<BaseHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.coupon_item, parent, false)
        return BaseHolder(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_coupon_use_range).text = mData[position].couponTitle
        // 1: discount rate coupon, 2: fixed amount coupon
        when(mData[position].couponUseType){
            // The rate is stored times ten, so a couponDiscount of 85 is shown as "8.5".
            1 ->{
                holder.itemView.findViewById<TextView>(R.id.tv_rmb).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_discount).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_rmb_count).text = (mData[position].couponDiscount / 10.0f).toString()
            }
            // The amount is in cents, so 1250 is passed to formatRMB as 12.5.
            2 ->{
                holder.itemView.findViewById<TextView>(R.id.tv_rmb).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_discount).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_rmb_count).text = formatRMB(mData[position].couponDiscount / 100.0f)
            }
        }
        when(mData[position].couponRuleType){
            1 ->{
                // Integer division drops the cents of the threshold, so a couponAmount of 9950
                // shows as 99.
                holder.itemView.findViewById<TextView>(R.id.tv_coupon_type).text = String.format(holder.itemView.context.getString(R.string.coupon_use_type_full_reduction), mData[position].couponAmount / 100)
            }
            2 ->{
                holder.itemView.findViewById<TextView>(R.id.tv_coupon_type).setText(R.string.coupon_use_type_any)
            }
        }
        // expiredEnd is in seconds
        holder.itemView.findViewById<TextView>(R.id.tv_coupon_valid_period).text = String.format(value2String(
                R.string.use_time),
            couponDate(mData[position].expiredEnd * 1000L)
        )
        // Both branches set all three views because holders are reused; setting only some of them
        // would let a recycled row keep the previous coupon's claim state.
        if (mData[position].isReceived) {
            holder.itemView.findViewById<Button>(R.id.bt_receive_coupon).visibility =
                View.INVISIBLE
            holder.itemView.findViewById<ImageView>(R.id.iv_received_foreground).visibility =
                View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.iv_coupon_received).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<Button>(R.id.bt_receive_coupon).visibility =
                View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.iv_received_foreground).visibility =
                View.INVISIBLE
            holder.itemView.findViewById<ImageView>(R.id.iv_coupon_received).visibility =
                View.INVISIBLE
        }
        // A new listener is set on each bind, so it reports the position this row was last bound
        // to.
        holder.itemView.findViewById<Button>(R.id.bt_receive_coupon).setOnClickListener {
            callback(position)
        }


    }
}
