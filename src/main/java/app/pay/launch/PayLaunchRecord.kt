/*
 * Process-wide payment launch state: package names, the current payment view reference and a
 * pending pay-way string.
 */
package app.pay.launch

object PayLaunchRecord {
    val TAG = PayLaunchRecord::class.java.simpleName

    const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"

    const val WECHAT_PACKAGE = "com.tencent.mm"

    const val APP_PACKAGE = "com.mivarex.gamesdkapp"

    var currentRef: ViewPaymentRef? = null

    var pendingPayWay = ""
}
