/*
 * Fetches the contract sign-up status for a VipSetPayment and picks the next step. When the status
 * is not 1, a SignUpTask for the selected set with channel 1 goes to the shared executor. When it
 * is 1, payment.submitPayment() runs directly. The POST hands back its result directly, so run()
 * waits until it arrives. Error results, non-zero result codes and a null data body only log.
 */
package app.pay.ui

import app.net.http.ConfigReader
import app.net.http.HttpClient
import app.net.http.ThreadPoolUtil
import app.net.result.Result2
import app.util.CouponApi
import app.util.SdkUtils
import com.mivarex.floatwindow.bean.RespSignUpInfo
import com.mivarex.gamesdkapp.pay.VipSetPayment
import app.core.SdkWindowManager

class SignUpInfoRequest(private val payment: VipSetPayment) : Runnable {
    override fun run() {

        val token = SdkWindowManager.getInstance().token
        SdkUtils.logDebugFloatWindow(CouponApi.TAG + " requestSignUpInfo:" + token)
        // The request body is an empty map; the token and the common params travel as headers.
        val data: Map<String?, Any?> = HashMap()
        val headers = HashMap<String, Any?>()
        headers["Token"] = token
        headers.putAll(CouponApi.buildCommonParams(payment))
        // base_url comes from config with a built-in default, and the contract info path is
        // appended to it.
        val baseUrl = ConfigReader.getConfig(payment, "base_url", "https://gamesdk.example")
        val url = "$baseUrl/v2/blackvip/contract/info"
        SdkUtils.logDebugFloatWindow(CouponApi.TAG + "url: " + url)
        val result = HttpClient.postWithPactHeader(
            url, headers, data, RespSignUpInfo::class.java
        )
        if (result is Result2.SuccessResult) {
            val resp = result.data as RespSignUpInfo?
            if (resp!!.resultCode == 0) {
                if (resp.data != null) {
                    if (resp.data.signStatus != 1) {
                        val vipSet = payment.selectedVipSet
                        // Without a selected set nothing is submitted, so the flow ends at this
                        // log.
                        if (vipSet == null) {
                            SdkUtils.logDebugService(" VipSetPayment 未选中套餐 ")
                        } else {
                            SdkUtils.logDebugService(" VipSetPayment , signUp setId: " + vipSet.setId + " , signChannel: " + 1)
                            ThreadPoolUtil.getExecutor().submit(
                                SignUpTask(
                                    payment,
                                    vipSet.setId,
                                    1
                                )
                            )
                        }
                    } else {
                        payment.submitPayment()
                    }
                    SdkUtils.logDebugService(" VipSetPayment requestSignUpInfo:" + resp.data)
                }
            } else {
                SdkUtils.logDebugFloatWindow(" VipSetPayment , requestSignUpInfo: " + resp.resultCode)
            }
        } else if (result is Result2.ErrorResult) {
            // HttpResp.error
            SdkUtils.logDebugFloatWindow(
                " VipSetPayment , requestSignUpInfo: HttpResp.error: " + result.code + " , " + result.message
            )
        }
    }
}
