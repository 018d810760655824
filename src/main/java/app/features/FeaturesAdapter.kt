/*
 * Feeds a FeaturesInfo into a RecyclerView. Each topic gets an inflated features_item cell with
 * its icon loaded by Glide with rounded corners, its name, and a badge driven by MessageDots. The
 * adapter keeps the listener that FeaturesWindow supplies. Each cell's click is wrapped in a
 * TopicClickListener together with that cell's position.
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
import com.mivarex.gamesdkapp.data.FeaturesInfo
import com.mivarex.gamesdkapp.major.R
import com.bumptech.glide.Glide

/**
 * One grid cell per entry in mData.Topics. A click goes through TopicClickListener, which gets
 * this adapter and the clicked position.
 */
class FeaturesAdapter(val mData: FeaturesInfo, val mListener: FeatureClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * The cell count equals the number of topics; MessageDots does not change it.
     */
    override fun getItemCount(): Int {
        return mData.Topics.size
    }

    /**
     * The cast cannot fail for holders made here, because onCreateViewHolder always returns an
     * ItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //先做一个类型强转
        val itemViewHolder = holder as ItemViewHolder

        //加载每个话题的图标
        Glide.with(itemViewHolder.itemView.getContext()).load(mData.Topics[position].Icon).transform(RoundedRectTransformation(holder.itemView.context,48)).into(itemViewHolder.itemView.findViewById<View>(R.id.image_icon) as ImageView)

        // The badge is hidden first because holders are recycled. Without this, a reused cell
        // could keep a visible badge from the position it showed before.
        itemViewHolder.itemView.findViewById<TextView>(R.id.tv_name).setText(mData.Topics[position].Name)
        //第1项显示类型为1的红点，第2项显示类型为0的红点
        holder.itemView.findViewById<ImageView>(R.id.iv_badge).visibility = View.GONE
        // When MessageDots is null or empty, the badge stays hidden. Otherwise, position 1 shows
        // it if any dot of type 1 has Show set, and position 2 does the same for type 0. Every
        // other position stays hidden.
        if (mData.MessageDots != null  && mData.MessageDots.size >0) {
            when (position) {
                1 -> {
                    for (dots in mData.MessageDots) {
                        if (dots.DotType == 1 && dots.Show) holder.itemView.findViewById<ImageView>(R.id.iv_badge).visibility = View.VISIBLE
                    }
                }
                2 -> {
                    for (dots in mData.MessageDots) {
                        if (dots.DotType == 0 && dots.Show) holder.itemView.findViewById<ImageView>(R.id.iv_badge).visibility = View.VISIBLE
                    }
                }
            }
        }

        // A fresh listener is set on every bind, so the captured position matches the cell's
        // current position.
        itemViewHolder.itemView.setOnClickListener(TopicClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.features_item, parent, false))
    }

    interface FeatureClickListener {
        fun onFeatureClick(code: Int, title: String, position: Int)
    }
}
