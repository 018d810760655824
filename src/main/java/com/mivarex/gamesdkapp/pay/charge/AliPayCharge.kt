/*
 * Pays through the Alipay SDK, and bindPayInfo must be called before startPay. bindPayInfo keeps a
 * weak activity reference and the order id. startPay runs PayTask.pay on a background thread and
 * posts the raw result to a main-looper handler. That handler turns resultStatus into a code and
 * passes it, with a TaskBase carrying the order and pay way, to the stored callback.
 */
package com.mivarex.gamesdkapp.pay.charge

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.mivarex.gamesdkapp.data.SharkExtendBuy
import com.mivarex.gamesdkapp.pay.PayWay
import app.util.SdkUtils.logDebugService
import app.core.sdk.pay.result.AlipayResult
import app.init.util.ResultCallback
import app.init.util.TaskBase
import java.lang.ref.WeakReference
import kotlin.concurrent.thread

class AliPayCharge {

    /**
     * The reference is weak so this object does not keep the activity alive, and it stays empty
     * until bindPayInfo runs.
     */
    private var activityRef: WeakReference<Activity> = WeakReference(null)
    private var orderId: String? = null

    var payCallback: ResultCallback<TaskBase>? = null
    val handler = Handler(Looper.getMainLooper(), PayResultHandler())


    fun startPay(payInfo: String, listener: ResultCallback<TaskBase>) {

        payCallback = listener

        // PayTask.pay blocks until the payment ends, so it runs off the main thread.
        thread {

            // If bindPayInfo was never called or the activity has been collected, no payment
            // starts and the callback is never invoked.
            activityRef.get()?.let {

                val aliPay = PayTask(it)
                val payResult = aliPay.pay(payInfo, true)
                handler.sendMessage(handler.obtainMessage(0, payResult))
            }

        }
    }

    private inner class PayResultHandler : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            val rawResult = msg.obj.toString()

            logDebugService("BSP_ALIPAY@alipay result = $rawResult")

            val payResult = AlipayResult(rawResult)
            val resultStatus = payResult.resultStatus
            val payTaskBase = TaskBase()
            payTaskBase.orderId = orderId
            payTaskBase.payWay = PayWay.WayAli.typeValue

            // The mapping is "9000" to 0, "6001" to -2 and any other status, including null, to
            // -1.
            if (TextUtils.equals(resultStatus, "9000")) {
                payCallback?.onResult(0, payTaskBase)
            } else if (TextUtils.equals(resultStatus, "6001")) {
                payCallback?.onResult(-2, payTaskBase)
            } else {
                payCallback?.onResult(-1, payTaskBase)
            }

            // Returning false lets the Handler's own handleMessage run as well; for this plain
            // Handler it does nothing.
            return false
        }
    }

    fun bindPayInfo(activity: Activity,
                    payInfo: SharkExtendBuy) {

        activityRef = WeakReference(activity)
        orderId = payInfo.orderId

        // log ver
        activityRef.get()?.let {
            val aliPay = PayTask(it)
            Log.d("BSP_ALIPAY", "alipay_Version:" + aliPay.version)
        }
    }

}
