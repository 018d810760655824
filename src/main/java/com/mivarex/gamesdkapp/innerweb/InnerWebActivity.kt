/*
 * Generic in-app browser page whose WebViewInfo arrives through the launching intent; its page
 * hooks do nothing and its bridge name is empty. Its bridge adds jumpToDownload, which sends a
 * download link either to a browser-adapter activity chosen by device brand or to the system
 * browser.
 */
package com.mivarex.gamesdkapp.innerweb

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.mivarex.gamecenter.base.bean.WebViewInfo
import com.mivarex.gamesdkapp.WindowApplication
import app.net.http.SystemUtils
import app.util.SdkUtils
import app.webview.AppInfoJsBridge as BaseJsInterface
import app.webview.BaseWebActivity

/**
 * 浏览器展示活动
 */
class InnerWebActivity : BaseWebActivity() {
    companion object {
        const val DEFAULT_CODE = 0
        fun start(context: Context, info: WebViewInfo?) {
            val intent = Intent(context, InnerWebActivity::class.java)
            val bundle = Bundle()
            // start is the entry point; info may be null and is stored as it is under the key
            // webInfo.
            bundle.putParcelable("webInfo", info)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun createJsBridge(): BaseJsInterface {
        return BrowserJsInterface(this, webViewInfo)
    }

    override fun onPageLoaded(view: WebView?, token: String) {

    }

    override fun bindWebLayout(webView: WebView, titleView: View) {

    }

    override fun getBridgeName(): String {
        return ""
    }

    override fun isTransparentStatusBar(): Boolean {
        return false
    }


    /**
     * 浏览器桥接
     */
    inner class BrowserJsInterface(context: Context?, webViewInfo: WebViewInfo?) :
        BaseJsInterface(context, webViewInfo) {

        /**
         * 用浏览器打开下载链接
         */
        @JavascriptInterface
        fun jumpToDownload(downloadUrl: String) {
            SdkUtils.logDebugService("downloadUrl: $downloadUrl")
            // Empty links are ignored, although the log line above still records them.
            if (!TextUtils.isEmpty(downloadUrl)) {
                // When the brand check on Build.BRAND passes, the link goes to whatever activity
                // answers the custom action, carried in the act_key_browser_url extra.
                if (SystemUtils.isXiaomiDevice(Build.BRAND)) {
                    val intent = Intent()
                    intent.action = "com.mivarex.gamesdkapp.action.AdapterMIUIBrowserActivity"
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("act_key_browser_url", downloadUrl)
                    this@InnerWebActivity.startActivity(intent)
                } else {
                    // Every other device opens the link in the browser, using the application
                    // object as the context.
                    SystemUtils.openUrlInBrowser(WindowApplication.app, downloadUrl)
                }
            }
        }


    }


}
