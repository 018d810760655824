/*
 * Handles a tap on a payment channel row by switching the payment's pay way to the tapped
 * channel's type, marking only that channel as selected and refreshing the channel list.
 */
package app.pay.ui

import android.view.View
import android.widget.AdapterView
import com.mivarex.gamesdkapp.pay.PayWay
import com.mivarex.gamesdkapp.pay.ViewForPayment

class ChannelItemClickListener(private val payment: ViewForPayment) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        payment.payWay = PayWay.from(payment.channels[position].channelType)
        val channelsSize = payment.channels.size
        if (channelsSize > 0) {
            var pos = 0
            while (pos < channelsSize) {
                val channel = payment.channels[pos]
                // Sets true for the tapped index and false for every other channel.
                channel.channelSelected = pos == position
                pos++
            }
        }

        payment.setPayWayType(payment.payWay!!)

        payment.payTaskHandle?.notifyDataSetChanged()
    }
}
