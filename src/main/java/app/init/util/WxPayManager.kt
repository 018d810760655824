/*
 * Sends a WeChat Pay request and routes its outcome to a callback. Companion state is shared by
 * all instances: the current appId, one cached API object and a map of managers keyed by payKey.
 * pay() stores the listener, registers the manager, rebuilds the API for the request's appId and
 * then sends. Messages handled later on the main thread pass their what code to that same
 * listener.
 */
package app.init.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import app.util.SdkUtils
import com.mivarex.gamesdkapp.WindowApplication
import com.mivarex.gamesdkapp.data.SharkExtendBuy
import com.mivarex.gamesdkapp.data.WxPayParams
import com.mivarex.gamesdkapp.pay.PayWay
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.concurrent.ConcurrentHashMap

class WxPayManager(val payKey: String) {
    companion object {
        var appId: String? = null

        /**
         * Filled by pay() under payKey, which is also sent as the request's extData.
         */
        val pendingCharges = ConcurrentHashMap<String, WxPayManager>()

        private var wxApi: IWXAPI? = null

        /**
         * Builds and registers a new API only when none is cached and appId is non-empty;
         * otherwise it returns the cached value, which may be null.
         */
        fun obtainWxApi(): IWXAPI? {
            if (wxApi == null && !TextUtils.isEmpty(appId)) {
                WxPayManager.wxApi =
                    WXAPIFactory.createWXAPI(WindowApplication.app, appId).also {
                        it?.registerApp(appId)
                    }
            }
            return wxApi
        }
    }

    private var orderId: String? = null

    private var realPrice: Float = 0F

    var listener: ResultCallback<TaskBase>? = null

    /**
     * Messages posted here run MessageHandler on the main thread.
     */
    val handler = Handler(Looper.getMainLooper(), MessageHandler())

    fun pay(extendBuy: SharkExtendBuy, payParams: WxPayParams, listener: ResultCallback<TaskBase>) {
        this.orderId = extendBuy.orderId
        this.realPrice = extendBuy.realPrice.toFloat()

        this.listener = listener

        Log.i("BSP_WXPAY", "wxPay")
        val req = PayReq()
        req.appId = payParams.appId
        req.partnerId = payParams.partnerId
        req.prepayId = payParams.prepayId
        req.packageValue = payParams.pkgnName
        req.nonceStr = payParams.nonceStr
        req.timeStamp = payParams.timestamp
        req.sign = payParams.sign
        req.extData = this.payKey

        SdkUtils.logDebugService("BSP_WXPAY@wx req: ${req.appId}, ${req.partnerId}, ${req.prepayId}, ${req.packageValue}, ${req.nonceStr}, ${req.timeStamp}, ${req.sign}")

        // 使用本次支付的 appId 重新创建微信 API
        appId = payParams.appId
        // Clearing the cache forces obtainWxApi to build an API for this appId instead of reusing
        // one built for an earlier appId.
        wxApi = null

        pendingCharges[this.payKey] = this

        val wxApi = obtainWxApi()

        // A null API, which comes from an empty appId, or a send that returns false reports -1
        // with an empty TaskBase straight away.
        if (wxApi?.sendReq(req) != true) {
            listener?.onResult(-1, TaskBase())
        }
    }

    inner class MessageHandler: Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            val code = msg.what
            listener?.let {
                val result = TaskBase()

                val typeValue: Int = PayWay.WayWx.typeValue

                Log.e("BSP_WXPAY", "wx pay code:$code, msg:${msg.obj}")

                listener?.onResult(code, result)
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false
        }
    }
}
