/*
 * Handles the result of creating a pay order. A successful order stores its number and is then
 * either treated as already finished and checked for status, or handed to the WeChat or Alipay
 * flow chosen by its pay way. Failures report result code 8, log pay step 3 with status 2 and show
 * the server message. The cancel button is re-enabled at the end of every path.
 */
package app.pay.ui

import androidx.lifecycle.Observer
import app.analytics.AnalyticsUtil
import app.util.logInfoService
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.gamesdkapp.pay.PayWay
import com.mivarex.gamesdkapp.pay.VipSetPayment
import com.mivarex.gamesdkapp.pay.model.ViewForPaymentModel

class OrderResultObserver(private val payment: VipSetPayment) : Observer<ViewForPaymentModel.PayOrderResult> {

    override fun onChanged(payRes: ViewForPaymentModel.PayOrderResult) {
        if (payRes.success) {
            payment.orderNo = payRes.payOrderNo
            // Auto-complete orders need no payment app, so the payment is marked finished and its
            // status is checked at once.
            if (payRes.autoComplete) {
                payment.payFinished = true
                AnalyticsUtil.reportPayStep(3, 1, payment.buyInfo, payment.gameEntry, payment.orderNo)
                payment.checkOrderStatus()
            } else {
                val payWay = payRes.way
                // needWait is true only when a client payment flow was started. A null way, or
                // missing parameters for the chosen way, yields false.
                val needWait = when {
                    payWay == null -> {
                        payment.reportPayResult(8, payment.orderNo)
                        "VipSetPayment@order gen failed for error way".logInfoService()
                        false
                    }
                    // This is an identity comparison against the WeChat way. Before paying, the
                    // default pay type on extendBuy is set to WeChat's type value.
                    payWay === PayWay.WayWx -> {
                        val wxparams = payRes.wxPayParams
                        if (wxparams != null) {
                            val extendBuy = payment.extendBuy
                            extendBuy.defaultPayType = PayWay.WayWx.typeValue
                            payment.orderRegistry.pay(payment.extendBuy, wxparams, VipSetPaymentWxCallback(payment))
                            true
                        } else false
                    }
                    else -> {
                        // Any non-null way other than WeChat takes this branch and starts Alipay
                        // with the Alipay parameters.
                        val wxparams = payRes.aliPayParams
                        if (wxparams != null) {
                            payment.startAliPay(wxparams)
                            true
                        } else false
                    }
                }
                // Pay step 3 is reported with status 1 when a flow started, and with status 2 and
                // code 5 otherwise.
                if (needWait) AnalyticsUtil.reportPayStep(3, 1, payment.buyInfo, payment.gameEntry, payment.orderNo)
                else AnalyticsUtil.reportPayStep(3, 2, payment.buyInfo, payment.gameEntry, payment.orderNo, 5, "订单创建失败")
            }
        } else {
            payment.reportPayResult(8, payment.orderNo)
            AnalyticsUtil.reportPayStep(3, 2, payment.buyInfo, payment.gameEntry, null, payRes.code, payRes.msg)
            ToastUtils.showShort(payRes.msg)
            "VipSetPayment@order gen failed[${payRes.code}]".logInfoService()
        }
        payment.binding.cancelButton.isEnabled = true
    }
}
