/*
 * Handles the BaseResp code of a ViewForPayment pay request. For every code it first marks
 * payFinished and sets btnConfirmPay's tag to false. Failure then reports result 9 and shows a
 * toast, success checks the order status, and user cancel reports the pay step and result 4.
 * Failure and cancel re-enable the pay button. Other codes get only the first steps.
 */
package app.pay.ui

import app.analytics.AnalyticsUtil
import app.init.util.ResultCallback
import app.init.util.TaskBase
import app.util.SdkUtils
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.pay.ViewForPayment
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseResp

class ViewForPaymentWxCallback(val payment: ViewForPayment) :
    ResultCallback<TaskBase> {
    override fun onResult(code: Int, obj: TaskBase) {
        payment.payFinished = true
        val binding = payment.binding
        binding.btnConfirmPay.tag = false
        when (code) {
            BaseResp.ErrCode.ERR_COMM -> {
                SdkUtils.logInfoService("ViewForPayment@wxPay failed for reason " + code)
                payment.reportPayResult(9, payment.orderNo)
                ToastUtils.showShort(payment.getString(R.string.pay_fail))
                payment.enablePayButton()
            }
            BaseResp.ErrCode.ERR_OK -> {
                SdkUtils.logInfoService("ViewForPayment@wxPay success")
                payment.checkOrderStatus()
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                SdkUtils.logInfoService("ViewForPayment@wxPay cancel")
                AnalyticsUtil.reportPayStep(4, 2, payment.buyInfo, payment.gameEntry, payment.orderNo, 1, "取消支付")
                payment.reportPayResult(4, payment.orderNo)
                payment.enablePayButton()
            }
        }
    }
}
