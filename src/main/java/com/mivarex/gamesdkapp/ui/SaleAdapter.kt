/*
 * Binds each SaleInfo in the list to a coupon_item row through BaseHolder. onBindViewHolder reads
 * one entry and sets the title, the discount figure chosen by couponUseType, the threshold text
 * chosen by couponRuleType, the expiry line, and either the receive button or the received marks.
 * Tapping the receive button passes that row's index to the callback given to the constructor, so
 * the caller decides what receiving does.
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

/**
 * mData is read by index on every bind, and callback gets the index of the row whose receive
 * button was tapped.
 */
class SaleAdapter(
    private val mData: List<SaleInfo>,
    private val callback: (pos: Int) -> Unit
) :
    RecyclerView.Adapter<BaseHolder>() {
    /**
     * Every row uses the one coupon_item layout; passing false leaves attaching the view to the
     * RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.coupon_item, parent, false)
        return BaseHolder(itemView)
    }


    override fun getItemCount() = mData.count()

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val info = mData[position]
        val view = holder.itemView
        //SaleType 优惠卷类型： 1.折扣券。2.满减卷
        view.findViewById<TextView>(R.id.tv_coupon_use_range).text = info.couponTitle
        // Type 1 shows couponDiscount divided by 10 as a float string with the discount label, so
        // 85 shows as 8.5; type 2 passes it to formatRMB divided by 100 with the currency label,
        // so 500 becomes 5.0. Any other value leaves these views as the recycled row last had
        // them.
        when (info.couponUseType) {
            1 -> {//折扣券
                view.findViewById<TextView>(R.id.tv_rmb).visibility = View.GONE
                view.findViewById<TextView>(R.id.tv_discount).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_rmb_count).text =
                    (info.couponDiscount / 10f).toString()
            }
            2 -> {//满减券
                view.findViewById<TextView>(R.id.tv_rmb).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_discount).visibility = View.GONE
                view.findViewById<TextView>(R.id.tv_rmb_count).text =
                    formatRMB(info.couponDiscount / 100f)
            }
        }
        //适用范围
        when (info.couponRuleType) {
            // Rule type 1 fills the threshold format with couponAmount divided by 100, so 10000
            // gives 100; type 2 shows the fixed any-amount text.
            1 -> {
                view.findViewById<TextView>(R.id.tv_coupon_type).text =
                    String.format(
                        view.context.getString(R.string.coupon_use_type_full_reduction),
                        info.couponAmount / 100
                    )
            }
            2 -> {
                view.findViewById<TextView>(R.id.tv_coupon_type)
                    .setText(R.string.coupon_use_type_any)
            }
        }
        // expiredEnd is multiplied by 1000 before couponDate formats it into the use_time string.
        view.findViewById<TextView>(R.id.tv_coupon_valid_period).text =
            String.format(
                value2String(R.string.use_time),
                couponDate(mData[position].expiredEnd * 1000)
            )
        //是否已领取
        if (mData[position].isReceived) {//已领取
            view.findViewById<Button>(R.id.bt_receive_coupon).visibility = View.INVISIBLE
            view.findViewById<ImageView>(R.id.iv_received_foreground).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.iv_coupon_received).visibility = View.VISIBLE
        } else {
            view.findViewById<Button>(R.id.bt_receive_coupon).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.iv_received_foreground).visibility = View.INVISIBLE
            view.findViewById<ImageView>(R.id.iv_coupon_received).visibility = View.INVISIBLE
        }
        // The listener is replaced on each bind and captures this bind's position, which is the
        // index callback receives.
        view.findViewById<Button>(R.id.bt_receive_coupon).setOnClickListener {
            callback(position)
        }
    }
}
