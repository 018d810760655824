package app.pay.ui

import android.util.Log
import com.mivarex.gamesdkapp.data.PayFailReq
import com.mivarex.gamesdkapp.data.SharkExtendBuy
import com.mivarex.gamesdkapp.pay.EventManger

/** 支付失败埋点上报 */
class PayFailReporter {
    /**
     * Builds the pay-fail event from the buy request plus the failure code and pay order number.
     * The sign is taken from extendBuy and sent beside the request, not inside it.
     */
    fun uploadPayFail(extendBuy: SharkExtendBuy, failCode: Int, payOrderNo: String, bsChannel: String) {
        Log.i("EventHandler", "upload pay fail: $failCode")
        val payFailReq = PayFailReq(
            appId = extendBuy.appId,
            orderId = extendBuy.orderId,
            timeStart = extendBuy.timeStart,
            timeExpire = extendBuy.timeExpire,
            price = extendBuy.price,
            productId = extendBuy.productId,
            productName = extendBuy.productName,
            productDesc = extendBuy.productDesc,
            defaultPayType = extendBuy.defaultPayType,
            uid = extendBuy.uid,
            payNotifyUrl = extendBuy.payNotifyUrl,
            payOrderNo = payOrderNo,
            failCode = failCode,
            realPrice = extendBuy.realPrice,
            coupon = extendBuy.coupon
        )
        val sign = extendBuy.sign
        EventManger.uploadPayFailEvent(payFailReq, sign, bsChannel)
    }
}
