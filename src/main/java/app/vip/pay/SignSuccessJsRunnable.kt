/*
 * Runnable that calls the page's signSuccess() JavaScript in the VipStake's WebView, discarding
 * any returned value.
 */
package app.vip.pay

import com.mivarex.gamesdkapp.noble.VipStake

class SignSuccessJsRunnable(private val vipStake:VipStake):Runnable{
    override fun run() {
        vipStake.webView.evaluateJavascript(
            "javascript:signSuccess()",
            null
        )
    }
}
