/*
 * Logs the outcome of an Alipay open-auth task for a VipSetPayment, splitting on result code 9000
 * and using vipPayment to join the bundle values into the message.
 */
package app.pay.ui

import android.os.Bundle
import android.util.Log
import com.alipay.sdk.app.OpenAuthTask
import com.mivarex.gamesdkapp.pay.VipSetPayment
import app.util.SdkUtils

/**
 * VIP 支付授权回调
 */
class VipPayAuthCallback(
    val vipPayment: VipSetPayment
) : OpenAuthTask.Callback {

    override fun onResult(code: Int, result: String?, bundle: Bundle?) {
        if (code == 9000) {
            // A success carries its result bundle.
            Log.d(
                "VipSetPayment",
                String.format("业务成功，结果码: %s\n结果信息: %s\n结果数据: %s",
                    code,
                    result,
                    vipPayment.joinBundleValues(bundle!!)
                )
            )
        } else {
            // For any other code, a null result or bundle becomes an empty string, so the failure
            // message is still logged.
            Log.d(
                "VipSetPayment",
                String.format("业务失败，结果码: %s\n结果信息: %s\n结果数据: %s",
                    code,
                    result ?: "",
                    // the Alipay SDK hands no bundle when the authorization cannot start
                    bundle?.let { vipPayment.joinBundleValues(it) } ?: ""
                )
            )
        }
    }
}
