/*
 * Builds a PayFailReq from the purchase's fields plus the given failure code and pay order number.
 * It then sends the request, together with the purchase's sign, through EventManger under the
 * given channel.
 */
package app.pay.ui

import android.util.Log
import com.mivarex.gamesdkapp.data.PayFailReq
import com.mivarex.gamesdkapp.data.SharkExtendBuy
import com.mivarex.gamesdkapp.pay.EventManger

/** 支付失败埋点上报 */
class PayFailReporter {
    fun uploadPayFail(extendBuy: SharkExtendBuy, failCode: Int, payOrderNo: String, bsChannel: String) {
        Log.i("EventHandler", "upload pay fail: $failCode")
        // Fields are renamed on the way: orderId becomes out_trade_no, price becomes total_amount,
        // realPrice becomes discount_amount and defaultPayType becomes channel_id. failCode goes
        // into type.
        val payFailReq = PayFailReq(
            app_id = extendBuy.appId,
            out_trade_no = extendBuy.orderId,
            time_start = extendBuy.timeStart,
            time_expire = extendBuy.timeExpire,
            total_amount = extendBuy.price,
            product_code = extendBuy.productId,
            product_body = extendBuy.productName,
            product_detail = extendBuy.productDesc,
            channel_id = extendBuy.defaultPayType,
            uid = extendBuy.uid,
            notify_url = extendBuy.payNotifyUrl,
            pay_order_no = payOrderNo,
            type = failCode,
            discount_amount = extendBuy.realPrice,
            coupon = extendBuy.coupon
        )
        // The sign is taken as stored on extendBuy, not computed here.
        val sign = extendBuy.sign
        EventManger.uploadPayFailEvent(bsChannel, sign, payFailReq)
    }
}
