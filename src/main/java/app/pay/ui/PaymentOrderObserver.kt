/*
 * Handles each order-status result for a ViewForPayment. Success hides the loading, finishes with
 * ACTION_OK, reports analytics, saves the pay way used and closes. Failure either queries the
 * order status again or, once the retry limit is reached, finishes with ACTION_FAIL and closes.
 * The saved pay way goes under the preference key that the channel observer reads to pick its
 * default.
 */
package app.pay.ui

import androidx.lifecycle.Observer
import app.analytics.AnalyticsUtil
import app.util.SdkUtils
import com.mivarex.gamecenter.sdk.entry.SharkBuyInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.ui.ActionTransfer.ActionResult
import com.mivarex.gamesdkapp.pay.ViewForPayment
import com.mivarex.gamesdkapp.pay.model.ViewForPaymentModel

/**
 * 观察支付订单状态并据此更新界面
 */
class PaymentOrderObserver(private val payment: ViewForPayment) : Observer<Any> {
    override fun onChanged(isSuccess: Any) {
        // The emitted value must be a StatusResult; any other type makes this cast throw
        // ClassCastException.
        val result = isSuccess as ViewForPaymentModel.StatusResult
        SdkUtils.logInfoService("ViewForPayment@order status result[" + result.code + ", " + result.msg + "]")
        if (result.success) {
            payment.dismissLoading()
            payment.finishWithResult(ActionResult.ACTION_OK, 0)
            val entry: SharkGameEntry = payment.gameEntry
            val buyInfo: SharkBuyInfo = payment.buyInfo
            val orderNo = payment.orderNo
            AnalyticsUtil.reportPayStep(4, 1, buyInfo, entry, orderNo)
            // The fixed entry source is reported only when the purchase carries a blackVip
            // extension.
            if (payment.extendBuy.blackVip != null) {
                AnalyticsUtil.reportEntrySource("gamesdk_cashier", buyInfo, entry)
            }
            val payWay = payment.payWay
            if (payWay != null) {
                SdkUtils.putPref(payment.applicationContext, "sp_last_payment_method", payWay.typeValue)
            }
            payment.close()
        } else {
            // queryRetryCount is not changed here; for example, with a limit of 3, counts 0 to 2
            // query again and a count of 3 fails the payment.
            if (payment.queryRetryCount < payment.maxQueryCount) { // 重新获取支付结果
                payment.checkOrderStatus()
            } else {
                payment.finishWithResult(ActionResult.ACTION_FAIL, result.code)
                val entry: SharkGameEntry = payment.gameEntry
                val buyInfo: SharkBuyInfo = payment.buyInfo
                val orderNo = payment.orderNo
                AnalyticsUtil.reportPayStep(4, 2, buyInfo, entry, orderNo, 2, "支付失败")
                payment.close()
            }
        }
    }
}
