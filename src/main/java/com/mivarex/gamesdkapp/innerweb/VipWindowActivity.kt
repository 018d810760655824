/*
 * Shows a web page with its title view hidden and a transparent status bar, passes the page a
 * token after loading finishes, and exposes three @JavascriptInterface methods through which the
 * page can close the activity, report a load error or send an analytics record.
 */
package com.mivarex.gamesdkapp.innerweb

import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.mivarex.gamecenter.base.bean.WebViewInfo

import app.analytics.AnalyticsUtil
import app.util.SdkUtils
import app.webview.BaseWebActivity
import app.webview.AppInfoJsBridge as JsBridge
import app.webview.IgnoreResultCallback as JsEvalCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class VipWindowActivity : BaseWebActivity() {

    private val tag2 = VipWindowActivity::class.java.simpleName

    override fun onPageLoaded(webView: WebView?, token: String) {
        SdkUtils.logDebugService("$tag2 onPageFinished")
        // The main dispatcher keeps WebView access on the UI thread, and delay suspends that
        // thread's coroutine for one second instead of blocking it; a null webView skips the
        // script, but the second log line still prints.
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000L)
            // 令牌以转义后的字符串字面量传入脚本
            webView?.evaluateJavascript(
                "javascript:sharkInfoToken(" + JSONObject.quote(token) + ")",
                JsEvalCallback.instance
            )
            SdkUtils.logDebugService("$tag2 onPageFinished execute javascript")
        }
    }

    override fun bindWebLayout(webView: WebView, titleView: View) {
        titleView.visibility = View.GONE
    }

    override fun getBridgeName(): String {
        return "sharkInjectedObject"
    }

    override fun createJsBridge():JsBridge {
        return MyJavascriptInterface(this, webViewInfo)
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    inner class MyJavascriptInterface: JsBridge {

        constructor(context: Context?, mWebViewInfo: WebViewInfo?) : super(context, mWebViewInfo)

        @JavascriptInterface
        fun exit() {
            this@VipWindowActivity.finish()
        }

        @JavascriptInterface
        fun loadError(errorCode: Int) {
            Log.d(tag2, "loadError: $errorCode")
            // Bridge methods are called on a WebView background thread, so showContentView is
            // moved to the main dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                showContentView()
            }
        }

        // VIP页面事件埋点上报
        @JavascriptInterface
        fun vipRecord(action: String) {
            Log.d(tag2, "vipRecord: $action")
            // Top-level keys with a non-null opt() value are copied as they are, nested objects
            // included, so {"a":1,"b":"x"} gives {a=1, b=x}.
            val params : HashMap<String, Any?> = HashMap()
            try {
                val jsonObject = JSONObject(action)
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val name = keys.next()
                    val value = jsonObject.opt(name)
                    value?.let {
                        params[name] = it
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // This runs even when parsing fails, so malformed input is still reported, with an
            // empty map.
            AnalyticsUtil.reportSdkRecord(1710030, params)
        }
    }

    /**
     * Android calls this overload only for activities with a persistable mode.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)

    }
}
