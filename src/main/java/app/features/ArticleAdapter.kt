/*
 * Renders a list of ArticleInfo as a mix of text rows and image rows, choosing the kind for each
 * item from its Text field. getItemViewType picks the kind and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder shows Value either as text or as an image URL loaded by Glide.
 * Tapping an image runs the no-argument callback through ArticleClickListener.
 */
package app.features

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemViewHolder
import app.net.http.RoundedCornersTransformation
import com.mivarex.gamesdkapp.data.ArticleInfo
import com.mivarex.gamesdkapp.major.R
import com.bumptech.glide.Glide

class ArticleAdapter(val mData: List<ArticleInfo>, val mCallback: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val textType: String = "text"
    private val imageType: Int = 0x1

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only an exact match with "text" gives the text kind 0x0; any other value, including an
        // empty string, gives imageType.
        return if (mData[position].Text == textType) 0x0 else imageType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0x0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.advertise_text_item, parent, false)
            return ItemViewHolder(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.advertise_image_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        // The kind is recomputed here, so the binding branch always matches the layout inflated
        // for this view type.
        val type: Int = getItemViewType(position)

        if (type == 0x0) {
            itemHolder.itemView.findViewById<TextView>(R.id.tv_text).text = mData[position].Value
        } else {
            Glide.with(itemHolder.itemView.context).load(mData[position].Value).transform(RoundedCornersTransformation(itemHolder.itemView.context, 10, 0)).into(itemHolder.itemView.findViewById<ImageView>(R.id.img_image))
            itemHolder.itemView.findViewById<ImageView>(R.id.img_image).setOnClickListener(ArticleClickListener(this))
        }

    }
}
