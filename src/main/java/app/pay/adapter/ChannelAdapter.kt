/*
 * Adapter that renders payment channels as list rows with an icon, a name, optional bubble text
 * and a selected or unselected mark. Row views are recycled through a ViewHolder kept in each
 * view's tag, so every field is set again on each bind. Item ids come from channelType and are
 * declared stable, so two channels of the same type get the same id.
 */
package app.pay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.data.Channel
import com.mivarex.gamesdkapp.pay.PayWay

class ChannelAdapter (val mContext: Context,
                      val channelList: List<Channel>
) : BaseAdapter() {
    private val inflater = LayoutInflater.from(mContext)

    override fun getCount(): Int {
        return channelList.size
    }

    override fun getItem(position: Int): Any {
        return channelList[position]
    }

    override fun getItemId(position: Int): Long {
        return channelList[position].channelType.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        var view: View
        // Child views are inflated and looked up only when no recycled view is passed in; the
        // holder is stored in the tag for later reuse.
        if (convertView == null) {
            holder = ViewHolder()
            view = inflater.inflate(R.layout.bs_payment_bubble_item, parent, false)
            holder.icon = view.findViewById<ImageView>(R.id.bs_iv_channel_icon)
            holder.name = view.findViewById<TextView>(R.id.bs_tv_channel_name)
            holder.bubble = view.findViewById<TextView>(R.id.bs_tv_channel_textbg)
            holder.check = view.findViewById<ImageView>(R.id.bs_iv_selected)
            view.tag = holder
        } else {
            // A recycled view is assumed to carry a ViewHolder tag from this adapter; any other
            // tag makes the cast throw.
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        val channel = getItem(position) as Channel

        // A type matching none of the three branches sets no icon, so the row keeps whatever icon
        // its view last showed.
        when (channel.channelType) {
            PayWay.WayAli.typeValue -> {//支付宝
                holder.icon?.setImageResource(R.drawable.bs_pay_channel_icon_ali)
            }
            PayWay.WayWx.typeValue -> {//微信
                holder.icon?.setImageResource(R.drawable.bs_pay_channel_icon_wx)
            }
            PayWay.WayPCredit.typeValue -> {//P币
                holder.icon?.setImageResource(R.drawable.bs_pay_channel_icon_pc)
            }
        }

        holder.name?.setText(channel.channelName)

        // The bubble is hidden when bubble or its text is null or empty. Both branches set
        // visibility because views are reused.
        if (!channel.bubble?.text.isNullOrEmpty()) {//气泡文本
            holder.bubble?.setVisibility(View.VISIBLE)
            holder.bubble?.setText(channel.bubble?.text)
        } else {
            holder.bubble?.setVisibility(View.GONE)
        }

        if (channel.channelSelected) {//选中状态
            holder.check?.setImageResource(R.drawable.bs_pay_selected)
        } else {
            holder.check?.setImageResource(R.drawable.bs_pay_unselected)
        }

        return view
    }

    internal class ViewHolder {
        var icon: ImageView? = null
        var name: TextView? = null
        var bubble: TextView? = null
        var check: ImageView? = null
    }
}
