/*
 * Lists Images entries as tappable cards, each with a rounded picture and the app name from one
 * entry. Tapping a card hands its GameLink and adapter position to the callback, so the caller
 * decides what to open.
 */
package com.mivarex.gamesdkapp.ui

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.base.BaseHolder
import com.mivarex.gamesdkapp.data.Images
import com.bumptech.glide.Glide
import app.net.http.RoundedRectTransformation
import com.bumptech.glide.request.RequestOptions

class PromoteAdapter(
        private val mData: List<Images>,
        private val mCallback: (String, Int) -> Unit
) : RecyclerView.Adapter<BaseHolder>() {
    override fun getItemCount(): Int = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return BaseHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.multiple_dialog_item, parent, false))
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // Glide loads the picture asynchronously and applies RoundedRectTransformation before
        // placing it in image_game.
        Glide.with(holder.itemView.context)
                .load(mData[position].Image)
                .apply(RequestOptions.bitmapTransform(RoundedRectTransformation(holder.itemView.context, 10f)))
                .into(holder.itemView.findViewById<ImageView>(R.id.image_game))

        holder.itemView.findViewById<TextView>(R.id.tv_game).text = mData[position].AppName

        // The listener is set on the whole row rather than a child view, so a tap anywhere on the
        // card triggers the callback.
        holder.itemView.setOnClickListener { mCallback.invoke(mData[position].GameLink, position) }
    }
}
