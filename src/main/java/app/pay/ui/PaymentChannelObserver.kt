/*
 * Handles a channel-fetch result for VipSetPayment. On success it fills the payment's shared
 * channels list, attaches a ChannelAdapter, picks and marks a default channel, and wires row taps
 * to change the selection. If the fetch fails, or filtering leaves no channels, it fails the
 * action and closes the payment. The default comes from the "sp_last_payment_method" preference,
 * which the order-status observers write after a successful payment.
 */
package app.pay.ui

import android.widget.AdapterView
import androidx.lifecycle.Observer
import app.analytics.AnalyticsUtil
import app.pay.adapter.ChannelAdapter
import app.util.SdkUtils
import com.mivarex.gamecenter.sdk.entry.SharkBuyInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.ui.ActionTransfer.ActionResult
import com.mivarex.gamesdkapp.pay.PayWay
import com.mivarex.gamesdkapp.pay.VipSetPayment
import com.mivarex.gamesdkapp.pay.model.ViewForPaymentModel

class PaymentChannelObserver(private val payment: VipSetPayment) : Observer<ViewForPaymentModel.ChannelsResult> {

    override fun onChanged(result: ViewForPaymentModel.ChannelsResult) {
        // A null or empty channel list goes to the else branch, the same as a failed fetch.
        if (result.success && !result.channels.isNullOrEmpty()) {
            // The list is cleared first so that a later emission does not append to channels left
            // from an earlier one.
            payment.channels.clear()
            val fromPage = payment.getFromPage()
            if (fromPage != null) {
                if (fromPage == "blackvip_signup") {
                    // 该页面通道要求过滤掉微信
                    for (ch in result.channels) {
                        // Skipping WayWx happens only on the blackvip_signup page; a null or any
                        // other page keeps every channel.
                        if (PayWay.WayWx == PayWay.from(ch.channelType)) continue
                        payment.channels.add(ch)
                    }
                } else {
                    payment.channels.addAll(result.channels)
                }
            } else {
                payment.channels.addAll(result.channels)
            }
            // If filtering removed every channel, nothing can be offered, so the payment fails
            // with this fetch's code.
            if (payment.channels.isEmpty()) {
                payment.tabHelper.canceled = true
                SdkUtils.logInfoService("VipSetPayment@no usable channel")
                payment.finishAction(ActionResult.ACTION_FAIL, result.code)
                payment.close()
                return
            }
            payment.payRecord = ChannelAdapter(payment, payment.channels)
            payment.binding.itemList.adapter = payment.payRecord

            // 上次支付方式优先
            var select = true
            var dft = 0
            // dft ends at the index of the last channel whose type equals the saved value; for
            // example, types [3, 2, 5] with a saved 2 give dft 1.
            for (ch in payment.channels) {
                val type = ch.channelType
                val last = SdkUtils.getPref(payment.applicationContext, "sp_last_payment_method", 2) as Int?
                if (last != null && type == last) {
                    dft = payment.channels.indexOf(ch)
                    select = false
                }
            }

            // 默认微信支付
            if (select) {
                for (ch in payment.channels) {
                    if (ch.channelType == PayWay.WayWx.typeValue) {
                        dft = payment.channels.indexOf(ch)
                    }
                }
            }
            // The chosen channel is flagged as selected before its pay way is applied through
            // setPayWayType.
            payment.payWay = PayWay.from(payment.channels[dft].channelType)
            payment.channels[dft].channelSelected = true
            payment.setPayWayType(payment.payWay!!)
            payment.binding.itemList.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position: Int, _ ->
                    payment.payWay = PayWay.from(payment.channels[position].channelType)
                    val count = payment.channels.size
                    // Only the tapped row keeps channelSelected true; every other row is cleared
                    // before the list is redrawn.
                    for (p in 0 until count) payment.channels[p].channelSelected = position == p
                    payment.setPayWayType(payment.payWay!!)
                    payment.payRecord?.notifyDataSetChanged()
                }
            // countDown is called only on the success path; both failure paths set
            // tabHelper.canceled instead.
            payment.tabHelper.countDown()
        } else {
            payment.tabHelper.canceled = true
            SdkUtils.logInfoService("VipSetPayment@channel fetch failed")
            payment.finishAction(ActionResult.ACTION_FAIL, result.code)
            val entry: SharkGameEntry = payment.gameEntry
            val buyInfo: SharkBuyInfo = payment.buyInfo
            val orderNo = payment.orderNo
            // The report text carries the response code and the message of the failed fetch.
            AnalyticsUtil.reportPayStep(2, 2, buyInfo, entry, orderNo, 11,
                "获取支付渠道失败: " + result.code + " , " + result.msg)
            payment.close()
        }
    }
}
