/*
 * Observes the channel fetch result. When the result succeeds with channels, it posts the loading
 * task, copies the channels into the payment and installs a new ChannelAdapter. It then preselects
 * a default channel, wires ChannelItemClickListener and counts down channelRequest. A result with
 * code -100000 posts ShowDialogTask instead, and any other failure is ignored here.
 */
package app.pay.ui

import androidx.lifecycle.Observer
import app.pay.adapter.ChannelAdapter
import app.util.SdkUtils
import com.mivarex.gamesdkapp.pay.PayWay
import com.mivarex.gamesdkapp.pay.ViewForPayment
import com.mivarex.gamesdkapp.pay.model.ViewForPaymentModel

class PaymentModelObserver(private val payment: ViewForPayment) : Observer<Any> {
    override fun onChanged(result: Any) {
        val apiResult = result as ViewForPaymentModel.ChannelsResult
        if (apiResult.success && apiResult.channels != null && apiResult.channels!!.isNotEmpty()) {
            payment.runOnUiThread(ShowLoadingTask(payment))
            payment.channels.clear()
            payment.channels.addAll(apiResult.channels!!)
            val adapter = ChannelAdapter(payment, payment.channels)
            payment.payTaskHandle = adapter
            payment.binding.channelList.adapter = adapter
            // get last payment method
            var defaultPayment = 0
            var isDefault = true

            for (channel in payment.channels) {
                // The saved last method, read with a default of 2, is fetched once per channel;
                // because the loop never breaks, the last matching channel wins.
                val lastPayment =
                    SdkUtils.getPref(payment.applicationContext, "sp_last_payment_method", 2) as Int?
                if (lastPayment != null && channel.channelType == lastPayment) {
                    defaultPayment = payment.channels.indexOf(channel)
                    isDefault = false
                }
            }
            // default is WxPay
            if (isDefault) {
                for (channel in payment.channels) {
                    if (channel.channelType == PayWay.WayWx.typeValue) {
                        defaultPayment = payment.channels.indexOf(channel)
                    }
                }
            }
            payment.payWay = PayWay.from(payment.channels[defaultPayment].channelType)
            payment.channels[defaultPayment].channelSelected = true
            payment.setPayWayType(payment.payWay!!)
            payment.binding.channelList.onItemClickListener =
                ChannelItemClickListener(payment)
            payment.channelRequest.countDown()
        } else if (apiResult.code == -100000) {
            payment.runOnUiThread(ShowDialogTask(payment, apiResult))
        }
    }
}
