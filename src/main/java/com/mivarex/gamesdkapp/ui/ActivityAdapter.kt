/*
 * Shows a list of ActivityInfo entries as cards, each with a rounded image loaded from BigBg and
 * its Title, and passes the tapped entry to the caller's callback. Rows read the list by position,
 * so the list must keep the size the adapter reported.
 */
package com.mivarex.gamesdkapp.ui

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.base.BaseHolder
import com.mivarex.gamesdkapp.data.ActivityInfo
import app.net.http.RoundedRectTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class ActivityAdapter(private val mData:List<ActivityInfo>,private val mCallback:(ActivityInfo)->Unit): RecyclerView.Adapter<BaseHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return BaseHolder(LayoutInflater.from(parent.context).inflate(R.layout.activity_item,parent,false))
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        Glide.with(holder.itemView.context).load(mData[position].BigBg).apply(RequestOptions.bitmapTransform(RoundedRectTransformation(holder.itemView.context,16f)))
                .into(holder.itemView.findViewById<ImageView>(R.id.image))
        holder.itemView.findViewById<TextView>(R.id.tv_detail).text = mData[position].Title
        mData[position].GameLink
        // The listener captures the bind-time position, so a tap reports the entry that was at
        // that position when the row was last bound.
        holder.itemView.setOnClickListener {
            mCallback.invoke(mData[position])
        }
    }


}
