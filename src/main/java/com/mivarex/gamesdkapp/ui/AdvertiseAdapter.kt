/*
 * Renders ArticleInfo entries in two row layouts: entries whose Text equals "text" show Value as
 * text, and all others load Value as an image with rounded corners. getItemViewType picks the
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Only image
 * rows react to taps, by calling the no-argument callback.
 */
package com.mivarex.gamesdkapp.ui

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.base.BaseHolder
import com.mivarex.gamesdkapp.data.ArticleInfo
import com.bumptech.glide.Glide
import app.net.http.RoundedCornersTransformation
import com.bumptech.glide.request.RequestOptions

class AdvertiseAdapter(private val mData:List<ArticleInfo>,private val mCallback: ()->Unit): RecyclerView.Adapter<BaseHolder>() {

    private val mTextTag:String = "text"
    private val mImageTag: String = "image"
    private var mTextType:Int = 0
    private val mImageType:Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return if(viewType == mTextType){
            BaseHolder(LayoutInflater.from(parent.context).inflate(R.layout.advertise_text_item,parent,false))
        }else{
            BaseHolder(LayoutInflater.from(parent.context).inflate(R.layout.advertise_image_item,parent,false))
        }
    }

    override fun getItemCount(): Int {

        return mData.size
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // The type is worked out again from the entry, so it matches the inflated layout as long
        // as the entry is unchanged since creation.
        if(getItemViewType(position) == mTextType){
            holder.itemView.findViewById<TextView>(R.id.tv_text).text = mData[position].Value
        }else{
            Glide.with(holder.itemView.context).load(mData[position].Value)
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(holder.itemView.context,10, 0)))
                                        .into(holder.itemView.findViewById<ImageView>(R.id.img_image))
            holder.itemView.findViewById<ImageView>(R.id.img_image).setOnClickListener {
                mCallback.invoke()
            }
        }
    }

    /**
     * Only an exact match on "text" gives the text type (0); any other Text, such as "banner",
     * gives the image type (1).
     */
    override fun getItemViewType(position: Int): Int {
        return if(mData[position].Text == mTextTag){
            mTextType
        }else{
            mImageType
        }
    }

}
