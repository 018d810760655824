/*
 * RecyclerView adapter for gift cards. Each row inflates gift_item and binds the icon, title,
 * remaining count and content from GiftInfo. The action image reflects whether a CD key is
 * present. Its click goes to GiftClickListener2 with that key, this adapter and the position.
 * GiftActionListener is the callback type held for gift clicks and key copies.
 */
package app.features

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemViewHolder
import app.net.http.RoundedRectTransformation
import com.mivarex.gamesdkapp.data.GiftInfo
import com.mivarex.gamesdkapp.major.R
import com.bumptech.glide.Glide

class GiftListAdapter(val mData: List<GiftInfo>, val mCallback: GiftActionListener) : RecyclerView.Adapter<ItemViewHolder>() {
    interface GiftActionListener {
        fun onGiftClick(position: Int)

        fun onCopy(cdKey: String)
    }


    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val cardView: View = holder.itemView

        // Glide loads AppIcon asynchronously and applies RoundedRectTransformation with 16 before
        // setting it on img_game.
        Glide.with(cardView.context).load(mData[position].AppIcon).transform(
            RoundedRectTransformation(
                cardView.context,
                16
            )
        ).into(cardView.findViewById<ImageView>(R.id.img_game))
        cardView.findViewById<TextView>(R.id.tv_game).text = mData[position].Title
        // The gift_remain label is followed directly by GiftLimit, so a limit of 5 is shown as
        // that label then 5.
        cardView.findViewById<TextView>(R.id.tv_count).text = cardView.context.getString(R.string.gift_remain) + "${mData[position].GiftLimit}"
        cardView.findViewById<TextView>(R.id.tv_detail).text = mData[position].Content
        val cdKey = mData[position].CDKey
        // An empty CDKey shows gift_get and any other shows gift_geted; the key is captured here
        // so the listener gets the value bound for this row.
        if (cdKey.isEmpty()) {
            cardView.findViewById<ImageView>(R.id.gift_operate_image).setImageResource(R.drawable.gift_get)
        } else {
            cardView.findViewById<ImageView>(R.id.gift_operate_image).setImageResource(R.drawable.gift_geted)

        }

        cardView.findViewById<ImageView>(R.id.gift_operate_image).setOnClickListener(
            GiftClickListener2(
                cdKey,
                this,
                position
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gift_item, parent, false)
        return ItemViewHolder(view)
    }
}
