/*
 * Web activity for changing authentication settings: it hides the title bar and asks for a
 * transparent status bar. It registers AuthJsInterface under the name from getBridgeName, so page
 * script can read the service token's ID and the uid, or close the activity.
 */
package com.mivarex.gamesdkapp.innerweb

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.core.SdkWindowManager
import app.util.SdkUtils
import app.webview.AppInfoJsBridge as BaseJsInterface
import app.webview.BaseWebActivity
import com.mivarex.gamecenter.base.bean.WebViewInfo

class AuthSettingWindowActivity : BaseWebActivity() {

    val TAG = AuthSettingWindowActivity::class.java.simpleName

    override fun createJsBridge(): BaseJsInterface {
        return AuthJsInterface(this, webViewInfo)
    }

    override fun onPageLoaded(view: WebView?, token: String) {
        SdkUtils.logDebugService("$TAG onPageFinished")
    }

    override fun bindWebLayout(webView: WebView, titleView: View) {
        titleView.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only forwards to the base class; this activity does no result handling of its own.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getBridgeName(): String {
        return "modifyAuthentication"
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    inner class AuthJsInterface(context: Context?, webViewInfo: WebViewInfo?) :
        BaseJsInterface(context, webViewInfo) {

        @JavascriptInterface
        fun getSharkId(): String? {
            val token = SdkWindowManager.getInstance().getServiceToken()
            // With no service token the page receives an empty string instead of null.
            return if (token != null) token.getHsID() else ""
        }

        @JavascriptInterface
        fun exit() {
            finish()
        }

        @JavascriptInterface
        override fun getUid(): String? {
            return SdkWindowManager.getInstance().getUid()
        }

    }

}
