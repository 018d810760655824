/*
 * Handles the BaseResp code of a VipSetPayment pay request, like ViewForPaymentWxCallback but with
 * no button changes. payFinished is set for every code. Failure reports result 9 and shows a
 * toast, success checks the order status, and user cancel reports the pay step and result 4. Other
 * codes only set payFinished.
 */
package app.pay.ui

import app.util.SdkUtils
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.pay.VipSetPayment
import com.blankj.utilcode.util.ToastUtils
import app.analytics.AnalyticsUtil
import app.init.util.ResultCallback
import app.init.util.TaskBase
import com.tencent.mm.opensdk.modelbase.BaseResp

class VipSetPaymentWxCallback(
    private val payment: VipSetPayment
) : ResultCallback<TaskBase> {
    override fun onResult(code: Int, obj: TaskBase) {
        payment.payFinished = true
        when (code) {
            BaseResp.ErrCode.ERR_COMM -> {
                SdkUtils.logInfoService("VipSetPayment@wxPay failed for reason " + code)
                payment.reportPayResult(9, payment.orderNo)
                ToastUtils.showShort(payment.getString(R.string.pay_fail))
            }
            BaseResp.ErrCode.ERR_OK -> {
                SdkUtils.logInfoService("VipSetPayment@wxPay success")
                payment.checkOrderStatus()
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                SdkUtils.logInfoService("VipSetPayment@wxPay cancel")
                AnalyticsUtil.reportPayStep(4, 2, payment.buyInfo, payment.gameEntry, payment.orderNo, 1, "取消支付")
                payment.reportPayResult(4, payment.orderNo)
            }
        }
    }
}
