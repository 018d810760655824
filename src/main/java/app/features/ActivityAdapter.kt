/*
 * Shows a list of ActivityInfo entries as rows, each with a rounded-corner image loaded by Glide
 * and a title. A tapped entry is passed to the callback given at construction. Every row uses one
 * layout, which onCreateViewHolder inflates and onBindViewHolder fills. Taps go through
 * AdapterItemClickListener, which reads mData and mCallback back from this adapter.
 */
package app.features

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemViewHolder
import app.net.http.RoundedRectTransformation
import com.mivarex.gamesdkapp.data.ActivityInfo
import com.mivarex.gamesdkapp.major.R
import com.bumptech.glide.Glide

class ActivityAdapter(val mData: List<ActivityInfo>, val mCallback: (ActivityInfo) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return mData.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        val itemHolder = holder as ItemViewHolder
        Glide.with(itemHolder.itemView.context).load(mData[position].BigBg).transform(RoundedRectTransformation(itemHolder.itemView.context,16))
            .into(itemHolder.itemView.findViewById<ImageView>(R.id.image))
        itemHolder.itemView.findViewById<TextView>(R.id.tv_detail).text= mData[position].Title
        val gameLink = mData[position].GameLink
        // A new listener is attached on every bind, so a recycled view replaces the listener left
        // from the position it showed before.
        itemHolder.itemView.setOnClickListener(AdapterItemClickListener(this,position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       val view=LayoutInflater.from(parent.context).inflate(R.layout.activity_item, parent, false)
        return ItemViewHolder(view)
    }

}
