/*
 * Binds PayInfo records into pay_history_item rows. Each row shows the app icon, the product text,
 * the payment time, the order number and the price. The row's tv_clip view gets a
 * GiftCopyClickListener that holds the holder, this adapter and the position.
 */
package app.features

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemViewHolder
import app.net.http.RoundedCornersTransformation
import com.blankj.utilcode.util.TimeUtils
import com.mivarex.gamesdkapp.data.PayInfo
import com.mivarex.gamesdkapp.major.R
import com.bumptech.glide.Glide
import java.util.Date

class PayHistoryAdapter(mData: MutableList<PayInfo>, mCallback:() ->Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = mData
    val callback = mCallback
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        with(itemViewHolder.itemView){
            Glide.with(context)
                .load(items[position].AppIcon)
                .transform(RoundedCornersTransformation(context, 44, 0))
                .into(findViewById(R.id.img_game) as ImageView)
            findViewById<TextView>(R.id.tv_game).text = items[position].ProductBody
            // PaySuccTime is multiplied by 1000L, so the product is computed as a Long and cannot
            // overflow Int for large values.
            val date=Date(items[position].PaySuccTime*1000L)
            // The pattern gives 24-hour local time, for example 2021-03-04 15:06:07.
            val strTime= TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
            findViewById<TextView>(R.id.tv_coupon_valid_period).text = strTime
            findViewById<TextView>(R.id.tv_id).text = context.getString(R.string.pay_id) + items[position].PayOrderNo
            // TotalAmount is in hundredths. A value of 1999 becomes 19.99, and 1000 shows as
            // "10.0" because Float.toString keeps one decimal place.
            val amount = (items[position].TotalAmount.toFloat()) / 100F
            findViewById<TextView>(R.id.tv_price).text = "￥$amount"
            // Each bind sets a new listener on the same view, which replaces the one left from the
            // row's earlier item.
            findViewById<TextView>(R.id.tv_clip).setOnClickListener(GiftCopyClickListener(itemViewHolder,this@PayHistoryAdapter,position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pay_history_item, parent, false)
        return ItemViewHolder(view)
    }
}
