/*
 * Web activity for the payment ranking page: it hides the title, turns off built-in pinch zoom and
 * asks for a transparent status bar. It exposes a bridge named PaymentRank whose exit call logs
 * and then closes the activity.
 */
package com.mivarex.gamesdkapp.innerweb

import android.content.Context
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.util.SdkUtils
import app.webview.AppInfoJsBridge as BaseJsInterface
import app.webview.BaseWebActivity
import com.mivarex.gamecenter.base.bean.WebViewInfo
import com.blankj.utilcode.util.LogUtils as Logger

class PaymentRankActivity : BaseWebActivity() {
    val TAG = PaymentRankActivity::class.java.simpleName

    /**
     * A bridge is built for each activity, so exit closes only this page.
     */
    override fun createJsBridge(): BaseJsInterface {
        return PaymentRankJsInterface(this, webViewInfo)
    }


    override fun bindWebLayout(webView: WebView, titleView: View) {
        SdkUtils.logDebugService("$TAG setInnerWeb ")
        titleView.visibility = View.GONE
        val settings = webView.settings
        settings.builtInZoomControls =
            false // 手势缩放 ： false 不允许手势缩放；true 允许手势缩放,和 setDisplayZoomControls(boolean enabled) 一起调用，显示屏幕显示缩放按钮。默认为false，
    }

    override fun getBridgeName(): String {
        return "PaymentRank"
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    inner class PaymentRankJsInterface(context: Context?, webViewInfo: WebViewInfo?) :
        BaseJsInterface(context, webViewInfo) {

        @JavascriptInterface
        fun exit() {
            Logger.i("$TAG exit")
            // Invoked by page script; WebView runs these annotated methods on a bridge thread, not
            // the main thread.
            finish()
        }
    }

}
