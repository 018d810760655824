/*
 * Binds a list of gift offers to gift_item rows, each showing the game icon, title, remaining
 * count, description and one action icon. The action depends on whether the gift already has a CD
 * key. Rows without a key ask the owner through GiftCallback to claim the gift by position, and
 * rows with a key hand it over for copying. The adapter keeps no state beyond the list it was
 * given, so a newly claimed key appears only after the owner rebinds the row.
 */
package com.mivarex.gamesdkapp.ui

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.base.BaseHolder
import com.mivarex.gamesdkapp.data.GiftInfo
import app.net.http.RoundedRectTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class GiftAdapter(private val mData: List<GiftInfo>, val mCallback: GiftCallback) : RecyclerView.Adapter<BaseHolder>(){

    interface GiftCallback{
        fun onCopy(content: String)
        fun onGetGift(position :Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        // Inflates with attachToRoot false, so the row gets the parent's layout params while
        // RecyclerView attaches it itself.
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.gift_item
            ,parent
            ,false)

        return BaseHolder(itemView)

    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val itemView = holder.itemView
        Glide.with(itemView.context).load(mData[position].AppIcon)
            .apply(RequestOptions
                .bitmapTransform(RoundedRectTransformation(itemView.context,16f))).into(itemView.findViewById<ImageView>(R.id.img_game))
        itemView.findViewById<TextView>(R.id.tv_game).apply {
            text = mData[position].Title
        }
        itemView.findViewById<TextView>(R.id.tv_count).apply {
            // The label is the gift_remain string followed directly by GiftLimit, with no
            // separator.
            text = itemView.context.getString(R.string.gift_remain)+mData[position].GiftLimit
        }
        itemView.findViewById<TextView>(R.id.tv_detail).apply {
            text = mData[position].Content
        }
        // An empty key means the gift is not claimed yet, so the row shows gift_get; otherwise it
        // shows gift_geted.
        val cdKey = mData[position].CDKey
        if (cdKey.isEmpty()) {
            itemView.findViewById<ImageView>(R.id.gift_operate_image).setImageResource(R.drawable.gift_get)
        } else {
            itemView.findViewById<ImageView>(R.id.gift_operate_image).setImageResource(R.drawable.gift_geted)
        }
        // The listener captures cdKey and position at bind time, so a row keeps its old behaviour
        // until it is bound again.
        itemView.findViewById<ImageView>(R.id.gift_operate_image).setOnClickListener {
            // no key yet: claim the gift, otherwise copy the received key
            if (cdKey.isEmpty()) {
                mCallback.onGetGift(position)
            } else {
                mCallback.onCopy(cdKey)
            }
        }

    }

}
