/*
 * Lists BookGameInfo entries. Each row shows the game icon with rounded corners, the game name, a
 * booking count prefixed by the book_count string, and an online time prefixed by the book_time
 * string. The rows are display-only and have no click handling.
 */
package com.mivarex.gamesdkapp.ui

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.base.BaseHolder
import com.mivarex.gamesdkapp.data.BookGameInfo
import app.net.http.RoundedRectTransformation
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class BookGameAdapter(private val mData:List<BookGameInfo>): RecyclerView.Adapter<BaseHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return BaseHolder(LayoutInflater.from(parent.context).inflate(R.layout.book_game_item,parent,false))
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        Glide.with(holder.itemView.context).load(mData[position].AppIcon).apply(RequestOptions.bitmapTransform(RoundedRectTransformation(holder.itemView.context,44f)))
                .into(holder.itemView.findViewById<ImageView>(R.id.img_game))
        holder.itemView.findViewById<TextView>(R.id.tv_game).text = mData[position].AppName
        holder.itemView.findViewById<TextView>(R.id.tv_count).text = holder.itemView.context.getString(R.string.book_count) + mData[position].TotalCount
        // OnlineTime is treated as seconds and multiplied by 1000 to give the milliseconds that
        // millis2String formats, so a value of 60 becomes 60000 ms.
        val time = TimeUtils.millis2String(mData[position].OnlineTime*1000)
        holder.itemView.findViewById<TextView>(R.id.tv_coupon_valid_period).text = holder.itemView.context.getString(R.string.book_time) + time
    }

}
