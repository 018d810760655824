/*
 * Runnable that asks the pay gateway to sign a deduct contract for a VIP set and, when the server
 * accepts, starts Alipay's open-auth flow with the returned parameters. The request body holds the
 * set ID and sign channel, while the headers carry the window manager's token plus the common
 * parameters. The post returns its result directly, so run() waits for the response. Non-zero
 * result codes and HTTP errors are only logged.
 */
package app.pay.ui

import com.alipay.sdk.app.OpenAuthTask
import app.core.SdkWindowManager
import app.util.CouponApi
import app.util.logDebugFloatWindow
import app.util.logDebugService
import app.net.http.HttpClient
import app.net.http.ConfigReader
import app.net.result.Result2
import com.mivarex.floatwindow.bean.RespSignUp
import com.mivarex.gamesdkapp.pay.VipSetPayment

class SignUpTask(private val payment: VipSetPayment, private val setId: Int, private val signChannel: Int) : Runnable{
    override fun run() {
        val token2 = SdkWindowManager.getInstance().token
        (CouponApi.TAG + "requestSignUp:" + "setId:" + setId + "signChannel:" + signChannel).logDebugFloatWindow()
        val body: MutableMap<String, Any> = HashMap()
        body["SetId"] = setId
        body["SignChannel"] = signChannel
        val headers: MutableMap<String, Any?> = HashMap()
        headers["Token"] = token2
        // The common parameters are added after the token, so a common entry with the same key
        // replaces it.
        headers.putAll(CouponApi.buildCommonParams(payment))
        // The base URL is read from the config key base_url, falls back to the default when unset,
        // and has the sign path appended.
        val url = ConfigReader.getConfig(payment, "base_url", "https://pay-gateway.example") + "/v2/blackvip/contract/sign"
        (CouponApi.TAG + "url: $url").logDebugFloatWindow()
        val result = HttpClient.postWithPactHeader(url, headers, body, RespSignUp::class.java)
        if (result is Result2.SuccessResult) {
            val respSignUp = result.data as RespSignUp
            (" VipSetPayment , signUp result: " + respSignUp + " ").logDebugService()
            when (respSignUp.resultCode) {
                0 -> {
                    // A zero result code with null data starts nothing.
                    if(respSignUp.data != null){
                        val signParams = respSignUp.data!!.aliBizContent
                        // Start the Alipay deduct-contract authorization
                        val oa = OpenAuthTask(payment)
                        val bizType = OpenAuthTask.BizType.Deduct
                        val params = hashMapOf("sign_params" to signParams)
                        val callback = payment.authCallback
                        // The authorization outcome is delivered to the payment's authCallback
                        // rather than handled here.
                        oa.execute("bs_shark_ali_pay_open_auth", bizType, params, callback, true)
                    }
                }
                else -> " VipSetPayment , signUp: ${respSignUp.resultCode}".logDebugFloatWindow()
            }
        } else {
            // Any result that is not a success is treated as an error result and only logged.
            val error = result as Result2.ErrorResult
            " VipSetPayment , signUp: HttpResp.error: ${error.code} , ${error.message}".logDebugFloatWindow()
        }
    }
}
