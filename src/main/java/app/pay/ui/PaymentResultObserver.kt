/*
 * Moves a ViewForPayment to its next step when each order-creation result arrives. A failed result
 * reports code 8, shows and logs the message, and re-enables the pay button. A successful one
 * stores the order number, then either finishes at once when autoComplete is set or passes the
 * parameters to the WeChat or Alipay path chosen by result.way. Analytics step 3 is reported with
 * 1 when a path started and with 2 otherwise.
 */
package app.pay.ui

import androidx.lifecycle.Observer
import app.analytics.AnalyticsUtil
import app.util.SdkUtils
import com.mivarex.gamesdkapp.pay.PayWay
import com.mivarex.gamesdkapp.pay.ViewForPayment
import com.mivarex.gamesdkapp.pay.model.ViewForPaymentModel
import com.blankj.utilcode.util.ToastUtils

/**
 * 订单创建结果观察者，处理订单创建结果
 */
class PaymentResultObserver(
    val payment: ViewForPayment) : Observer<ViewForPaymentModel.PayOrderResult> {

    override fun onChanged(result: ViewForPaymentModel.PayOrderResult) {
        if (result.success) {
            val orderNo = result.payOrderNo
            // The order number is stored first because the analytics calls in every success branch
            // read it back from payment.orderNo.
            payment.orderNo = orderNo
            if (result.autoComplete) {
                payment.payFinished = true
                val entry = payment.gameEntry
                val info = payment.buyInfo
                AnalyticsUtil.reportPayStep(3, 1, info, entry, orderNo)
                payment.checkOrderStatus()
                payment.enablePayButton()
            } else {
                // Stays false unless the chosen way carried its parameters, so a WeChat or Alipay
                // result with null parameters takes the failure report below without calling
                // reportPayResult.
                var result1 = false
                when (result.way) {
                    PayWay.WayWx -> {
                        val data = result.wxPayParams
                        if (data != null) {
                            result1 = true
                            payment.extendBuy.defaultPayType = PayWay.WayWx.typeValue
                            payment.wxCharge.pay(payment.extendBuy, data, ViewForPaymentWxCallback(payment))
                        }
                    }
                    PayWay.WayAli -> {
                        val aliData = result.aliPayParams
                        if (aliData != null) {
                            result1 = true
                            payment.startAliPay(aliData)
                        }
                    }
                    else -> {
                        payment.reportPayResult(8, payment.orderNo)
                        SdkUtils.logInfoService("ViewForPayment@order gen failed for error way")
                    }
                }
                if (result1) {
                    val entry = payment.gameEntry
                    val info = payment.buyInfo
                    AnalyticsUtil.reportPayStep(3, 1, info, entry, payment.orderNo)
                } else {
                    val entry = payment.gameEntry
                    val info = payment.buyInfo
                    AnalyticsUtil.reportPayStep(3, 2, info, entry, payment.orderNo, 5, "订单创建失败")
                    // Only a start that did not happen re-enables the pay button; a started WeChat
                    // or Alipay payment leaves it unchanged here.
                    payment.enablePayButton()
                }
            }
        } else {
            payment.reportPayResult(8, payment.orderNo)
            val entry = payment.gameEntry
            val info = payment.buyInfo
            AnalyticsUtil.reportPayStep(3, 2, info, entry, null, result.code, result.msg)
            ToastUtils.showShort(result.msg)
            SdkUtils.logInfoService("ViewForPayment@order gen failed[" + result.code + "]")
            payment.enablePayButton()
        }
    }
}
