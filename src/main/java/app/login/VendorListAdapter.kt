/*
 * Supplies a RecyclerView with one icon cell for each entry of a fixed list of vendor keys. Each
 * cell inflates a layout whose root must be an ImageView. Binding picks the drawable that matches
 * the key at that position and attaches an IndexedClickListener built from this adapter and the
 * position.
 */
package app.login

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.mivarex.gamesdkapp.R

class VendorListAdapter(mContext: Context, val callback: (String) -> Unit) :
        RecyclerView.Adapter<ViewHolder>() {
    /**
     * The order of this list is the display order, and its size is the item count.
     */
    val vendors: List<String> = arrayListOf<String>("xiaomi", "wechat", "qq", "weibo")

    override fun getItemCount(): Int {
        return vendors.size
    }

    /**
     * The cast throws at creation if the layout's root is not an ImageView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VendorViewHolder(
            LayoutInflater.from(parent.context).inflate(
                    R.layout.view_holder_third_vendor,
                    parent,
                    false
            ) as ImageView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vendor = vendors[position]
        val viewHolder = holder as VendorViewHolder
        when (vendor) {
            "wechat" -> {
                viewHolder.iconView.setImageResource(R.drawable.vendor_wechat)
            }
            "xiaomi" -> {
                viewHolder.iconView.setImageResource(R.drawable.vendor_xiaomi)
            }
            "weibo" -> {
                viewHolder.iconView.setImageResource(R.drawable.vendor_weibo)
            }
            "qq" -> {
                viewHolder.iconView.setImageResource(R.drawable.vendor_qq)
            }
            else -> {
                // A key with no drawable branch only logs, so a recycled cell keeps whatever icon
                // it showed before.
                Log.i("ThirdVendorListAdapter", "unknown vendor")
            }
        }
        viewHolder.itemView.setOnClickListener(IndexedClickListener(this, position))
    }

    class VendorViewHolder constructor(itemView: View) : ViewHolder(itemView) {
        var iconView: ImageView = itemView.findViewById(R.id.vendorIconIv)
    }
}
