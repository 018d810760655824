/*
 * Binds SaleInfo coupons into coupon_item rows and shows each coupon's value, rule and expiry.
 * Each row either offers a receive button or shows the received badges, depending on IsReceived.
 * Every bind attaches a new CouponReceiveListener that holds this adapter and the row position,
 * and the public callback is left for that listener to reach.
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

class CouponReceiveAdapter(
    mData: MutableList<SaleInfo>,
    mCallback: (position :Int) ->Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val sales = mData
    /**
     * Public so that code holding the adapter, such as the listener built in onBindViewHolder, can
     * read it.
     */
    val callback = mCallback

    override fun getItemCount(): Int {
        return sales.size
    }

    /**
     * Every view is set on each bind because rows are recycled and would otherwise show the last
     * coupon's state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        with(itemViewHolder.itemView) {
            val saleTmp = sales[position]
            findViewById<TextView>(R.id.tv_coupon_use_range).text = saleTmp.CouponTitle
            // Type 1 shows CouponDiscount divided by 10, so 85 becomes "8.5". Type 2 shows it
            // divided by 100 through formatNumber, so 1250 becomes 12.5. Other types leave the
            // views untouched.
            when (saleTmp.CouponUseType) {
                1 -> {
                    findViewById<TextView>(R.id.tv_rmb).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_discount).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_rmb_count).text =
                        (saleTmp.CouponDiscount / 10F).toString()
                }

                2 -> {
                    findViewById<TextView>(R.id.tv_rmb).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_discount).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_rmb_count).text =
                        (saleTmp.CouponDiscount / 100F).formatNumber()
                }
            }
            // Rule 1 puts CouponAmount divided by 100 into the full-reduction format string. Rule
            // 2 shows the any-amount text.
            when (saleTmp.CouponRuleType) {
                1 -> {
                    findViewById<TextView>(R.id.tv_coupon_type).text =
                        String.format(
                            context.getString(R.string.coupon_use_type_full_reduction),
                            saleTmp.CouponAmount / 100
                        )
                }

                2 -> {
                    findViewById<TextView>(R.id.tv_coupon_type).setText(R.string.coupon_use_type_any)
                }
            }

            // ExpiredEnd is multiplied by 1000 before it is formatted.
            findViewById<TextView>(R.id.tv_coupon_valid_period).text =
                String.format(getAppString(R.string.use_time), formatDate(sales[position].ExpiredEnd * 1000))
            // The two branches set opposite visibilities, so a recycled row never shows both the
            // button and the badges.
            if(sales[position].IsReceived) {
                findViewById<Button>(R.id.bt_receive_coupon).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_received_foreground).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_coupon_received).visibility = View.VISIBLE
            } else {
                findViewById<Button>(R.id.bt_receive_coupon).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_received_foreground).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_coupon_received).visibility = View.INVISIBLE
            }
            // The position is captured when the row is bound, so the listener holds that index
            // even if the list changes later without a rebind.
            findViewById<Button>(R.id.bt_receive_coupon).setOnClickListener(CouponReceiveListener(this@CouponReceiveAdapter,position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.coupon_item, parent, false)
        return ItemViewHolder(view)
    }
}
