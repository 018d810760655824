/*
 * Binds a list of SaleInfo coupons to rows inflated from coupon_item. onCreateViewHolder wraps
 * each row in an ItemViewHolder. onBindViewHolder fills the title, value, usage rule, expiry and
 * received state, and wires the receive button so the callback gets that row's position. The
 * adapter keeps no state of its own beyond the list and the callback, so anything done on a tap is
 * up to the callback.
 */
package app.features

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.formatDate
import app.analytics.formatNumber
import app.analytics.getAppString
import app.base.ItemViewHolder
import com.mivarex.gamesdkapp.data.SaleInfo
import com.mivarex.gamesdkapp.major.R

class CouponAdapter(val mData: List<SaleInfo>, val callback: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds for every holder this adapter creates, because onCreateViewHolder only
        // returns ItemViewHolder.
        val viewHolder = holder as ItemViewHolder
        val saleInfo = mData[position]
        viewHolder.itemView.findViewById<TextView>(R.id.tv_coupon_use_range).text =
            saleInfo.CouponTitle

        // Other type values change none of the three views below, so a recycled row keeps whatever
        // an earlier binding set.
        when (saleInfo.CouponUseType) {//券类型（1:折扣券 2:满减券）
            1 -> { // 折扣券
                with(viewHolder.itemView) {
                    findViewById<TextView>(R.id.tv_rmb).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_discount).visibility = View.VISIBLE
                    // A discount coupon's value is divided by 10, so a CouponDiscount of 85 shows
                    // as "8.5".
                    findViewById<TextView>(R.id.tv_rmb_count).text = (saleInfo.CouponDiscount / 10F).toString()
                }
            }
            2 -> { // 满减券
                viewHolder.itemView.findViewById<TextView>(R.id.tv_rmb).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<TextView>(R.id.tv_discount).visibility = View.GONE
                // A reduction coupon's value is divided by 100 before formatNumber, so 1000
                // becomes 10.0.
                viewHolder.itemView.findViewById<TextView>(R.id.tv_rmb_count).text =
                    (saleInfo.CouponDiscount / 100F).formatNumber()
            }
        }

        when (saleInfo.CouponRuleType) { //使用限制(1:满多少可用,2:不限)
            1 -> {
                // CouponAmount is divided by 100 before it fills the format string, so 5000 gives
                // 50.
                viewHolder.itemView.findViewById<TextView>(R.id.tv_coupon_type).text =
                    String.format(
                        viewHolder.itemView.context.getString(R.string.coupon_use_type_full_reduction),
                        saleInfo.CouponAmount / 100
                    )
            }
            // Any rule type other than 1 or 2 leaves this text as it was.
            2 -> viewHolder.itemView.findViewById<TextView>(R.id.tv_coupon_type)
                .setText(R.string.coupon_use_type_any)
        }

        // Only the end of the validity period is shown, and ExpiredEnd is multiplied by 1000
        // before formatDate receives it.
        viewHolder.itemView.findViewById<TextView>(R.id.tv_coupon_valid_period).text =
            String.format(
                getAppString(R.string.use_time),
                formatDate(mData[position].ExpiredEnd * 1000)
            )
        // Both branches set all three views because rows are recycled. INVISIBLE keeps the
        // button's space, so the row layout does not shift when a coupon is received.
        if (mData[position].IsReceived) {
            viewHolder.itemView.findViewById<Button>(R.id.bt_receive_coupon).visibility = View.INVISIBLE
            viewHolder.itemView.findViewById<ImageView>(R.id.iv_received_foreground).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<ImageView>(R.id.iv_coupon_received).visibility = View.VISIBLE
        } else {
            viewHolder.itemView.findViewById<Button>(R.id.bt_receive_coupon).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<ImageView>(R.id.iv_received_foreground).visibility = View.INVISIBLE
            viewHolder.itemView.findViewById<ImageView>(R.id.iv_coupon_received).visibility = View.INVISIBLE
        }

        // The listener is replaced on every bind, so it reports the position from this binding.
        viewHolder.itemView.findViewById<Button>(R.id.bt_receive_coupon).setOnClickListener {
            callback.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.coupon_item, parent, false)
        return ItemViewHolder(itemView)
    }
}
