/*
 * Shows a list of Images entries, each one an image with rounded corners and an app name, inflated
 * from multiple_dialog_item. A click anywhere on a row goes to a GameLinkClickListener that holds
 * this adapter and the row position. The images list and the callback are public so that the
 * listener can reach them.
 */
package app.features

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemViewHolder
import app.net.http.RoundedRectTransformation
import com.mivarex.gamesdkapp.data.Images
import com.mivarex.gamesdkapp.major.R
import com.bumptech.glide.Glide

class ImageListAdapter(mData: MutableList<Images>, mCallback:(path : String, position :Int) ->Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val images = mData
    val callback = mCallback
    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        with(itemViewHolder.itemView){
            // Glide loads the Image URL into image_game and applies RoundedRectTransformation with
            // the value 16.
            Glide.with(context)
                .load(images[position].Image)
                .transform(RoundedRectTransformation(context, 16))
                .into(findViewById(R.id.image_game) as ImageView)
            findViewById<TextView>(R.id.tv_game).text = images[position].AppName
            // The listener is set on the whole row view, not only on the image, and is replaced on
            // each bind so that the position matches the current item.
            setOnClickListener(GameLinkClickListener(this@ImageListAdapter,position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.multiple_dialog_item, parent, false)
        return ItemViewHolder(view)
    }
}
