/*
 * Fills a RecyclerView with the topics of one FeaturesInfo. Each row shows a rounded icon, the
 * topic name and a badge that depends on MessageDots and on the row position.
 */
package com.mivarex.gamesdkapp.ui

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.base.BaseHolder
import com.mivarex.gamesdkapp.data.FeaturesInfo
import app.net.http.RoundedRectTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Shows one item per entry in mData.Topics. A click passes the topic's type and name and the bound
 * position to the listener.
 */
class FeaturesAdapter(
        private val mData: FeaturesInfo,
        private val mListener: FeaturesClickListener) : RecyclerView.Adapter<BaseHolder>() {

    interface FeaturesClickListener {
        fun onClick(type: Int, name: String, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return BaseHolder(LayoutInflater.from(parent.context).inflate(R.layout.features_item, parent, false))
    }

    override fun getItemCount(): Int {
        return mData.Topics.size
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        Glide.with(holder.itemView.context)
                .load(mData.Topics[position].Icon)
                .apply(RequestOptions.bitmapTransform(RoundedRectTransformation(
                        holder.itemView.context, 48f)))
                .into(holder.itemView.findViewById<ImageView>(R.id.image_icon))
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = mData.Topics[position].Name
        // The badge is hidden on every bind before the checks below, since a recycled holder may
        // still show it from an earlier position.
        holder.itemView.findViewById<ImageView>(R.id.iv_badge).visibility = View.GONE
        // Only positions 1 and 2 can show a badge: position 1 if any dot with DotType 1 has Show
        // set, and position 2 for DotType 0. For example, dots [{DotType 0, Show true}] mark
        // position 2 alone, and a null or empty list hides every badge.
        if (mData.MessageDots != null && mData.MessageDots.size > 0) {
            when(position) {
                1 -> {
                    mData.MessageDots.forEach {
                        if (it.DotType == 1 && it.Show) {
                            holder.itemView.findViewById<ImageView>(R.id.iv_badge).visibility = View.VISIBLE
                        }
                    }
                }
                2 -> {
                    mData.MessageDots.forEach {
                        if (it.DotType == 0 && it.Show) {
                            holder.itemView.findViewById<ImageView>(R.id.iv_badge).visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        // The listener captures the position from this bind, so the click reports that index
        // together with the Type and Name of the topic stored there.
        holder.itemView.setOnClickListener {
            mData.Topics[position].Url
            mListener.onClick(
                    mData.Topics[position].Type,
                    mData.Topics[position].Name,
                    position)
        }
    }
}
