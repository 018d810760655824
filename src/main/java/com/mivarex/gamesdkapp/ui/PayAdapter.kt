/*
 * Shows payment records in a RecyclerView, one pay_history_item row per PayInfo, filled in
 * onBindViewHolder with icon, product text, payment time, order number and price. Tapping the copy
 * view puts the order number on the clipboard through clipText and then runs the callback. The
 * callback takes no arguments, so the caller only learns that a copy happened.
 */
package com.mivarex.gamesdkapp.ui

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.base.BaseHolder
import com.mivarex.gamesdkapp.data.PayInfo
import app.net.http.RoundedRectTransformation
import com.mivarex.gamesdkapp.util.clipText
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class PayAdapter(
        private var mData: List<PayInfo>,
        private val mCallback: () -> Unit
) : RecyclerView.Adapter<BaseHolder>() {

    override fun getItemCount() = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return BaseHolder(LayoutInflater.from(parent.context).inflate(R.layout.pay_history_item, parent, false))
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        Glide.with(holder.itemView.context).load(mData[position].appIcon)
                .apply(RequestOptions.bitmapTransform(RoundedRectTransformation(holder.itemView.context, 44.toFloat())))
                .into(holder.itemView.findViewById<ImageView>(R.id.img_game))

        holder.itemView.findViewById<TextView>(R.id.tv_game).text = mData[position].productBody

        // paySuccTime is multiplied by 1000, so it is read as seconds and passed to TimeUtils as
        // milliseconds, e.g. 60 becomes 60000.
        holder.itemView.findViewById<TextView>(R.id.tv_coupon_valid_period).text =
                TimeUtils.millis2String(mData[position].paySuccTime * 1000)

        holder.itemView.findViewById<TextView>(R.id.tv_id).text = holder.itemView.context.getString(R.string.pay_id) + mData[position].payOrderNo

        // totalAmount is divided by 100 as a float, so 1999 shows as 19.99 after the currency sign
        // below.
        val price = mData[position].totalAmount / 100f

        holder.itemView.findViewById<TextView>(R.id.tv_price).text = "\uffe5$price"

        holder.itemView.findViewById<TextView>(R.id.tv_clip).setOnClickListener {
            holder.itemView.context.clipText(mData[position].payOrderNo)
            mCallback.invoke()
        }
    }

}
