/*
 * Runnable that calls the page's paySuccess() JavaScript in the VipStake's WebView, ignoring the
 * result.
 */
package app.vip.pay

import com.mivarex.gamesdkapp.noble.VipStake

/**
 * 调用页面支付成功的方法
 */
class PaySuccessJsRunnable(private val vipStake: VipStake) : Runnable {
    override fun run() {
        vipStake.webView.evaluateJavascript("javascript:paySuccess()", null)
    }
}
