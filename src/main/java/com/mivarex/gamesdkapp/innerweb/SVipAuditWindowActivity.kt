/*
 * Web activity for the SVip audit flow: the page reads the audit status passed in the launching
 * intent, gets encrypted request parameters from getSVipAuthParameters, and can start a separate
 * login activity. When that login returns result 10002, onActivityResult calls the page's
 * loginFinish function, with the status and token, on the WebView saved in bindWebLayout.
 */
package com.mivarex.gamesdkapp.innerweb

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.core.SdkWindowManager
import app.net.http.JsonUtils
import app.net.http.SystemUtils
import app.util.SdkUtils
import app.webview.AuditResultCallback
import app.webview.AppInfoJsBridge as BaseJsInterface
import app.webview.BaseWebActivity
import com.mivarex.gamecenter.base.bean.WebViewInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class SVipAuditWindowActivity : BaseWebActivity() {
    val TAG = SVipAuditWindowActivity::class.java.simpleName

    private var webView2: WebView? = null

    override fun createJsBridge(): BaseJsInterface {
        return BsSVipJavascriptInterface(this, webViewInfo)
    }

    override fun onPageLoaded(view: WebView?, token: String) {
        SdkUtils.logDebugService("$TAG onPageFinished")
    }

    override fun bindWebLayout(webView: WebView, titleView: View) {
        titleView.visibility = View.GONE
        // Saved so onActivityResult can call back into the page; it stays null until the base
        // class binds the layout.
        webView2 = webView
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10001 is the request code used in login(); results with any other code, or without data,
        // are ignored.
        if (10001 == requestCode && 10002 == resultCode && data != null) {
            val status = data.getIntExtra("status", -1)
            var stoken = data.getStringExtra("token")
            // A missing token becomes an empty string. JSONObject.quote then wraps and escapes it,
            // so quotes inside the token cannot break the script; for example, abc becomes "abc".
            if (null == stoken) stoken = ""
            SdkUtils.logDebugService("$TAG loginFinish status:$status")
            if (null != webView2) {
                webView2!!.evaluateJavascript(
                    "javascript:loginFinish('$status',${JSONObject.quote(stoken)})",
                    AuditResultCallback(this)
                )
            }
        }
    }

    override fun getBridgeName(): String {
        return "SVipManagement"
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    inner class BsSVipJavascriptInterface(context: Context?, webViewInfo: WebViewInfo?) :
        BaseJsInterface(context, webViewInfo) {

        @JavascriptInterface
        fun exit() {
            finish()
        }

        @JavascriptInterface
        fun login() {
            val intent1 = Intent("com.mivarex.gamesdkapp.SVipSimpleLoginActivity")
            // The result comes back through onActivityResult with request code 10001.
            startActivityForResult(intent1, 10001)
        }

        @JavascriptInterface
        fun getAuditStatus(): Int {
            // Reads svip_auth_status from the intent that launched the activity; -1 means it was
            // not supplied.
            val status = intent.getIntExtra("svip_auth_status", -1)
            SdkUtils.logDebugService("$TAG , getAuditStatus:$status")
            return status
        }

        @JavascriptInterface
        fun getSVipAuthParameters(): String {
            //这里面先要获取版本号和版本名
            var entry: SharkGameEntry? = null
            // Picks the entry whose app ID matches the manager's current appId. With no match, or
            // no map, both version fields end up as empty strings.
            if (null != SdkWindowManager.getInstance().appEntries) {
                for (temp: SharkGameEntry in SdkWindowManager.getInstance().appEntries.values) {
                    if (temp.getAppId() == SdkWindowManager.getInstance().appId) {
                        entry = temp
                        break
                    }
                }
            }
            val versionCode = entry?.getSdkVersionCode()?.toString() ?: ""
            val versionName = if (entry != null) entry.getSdkVersionName() else ""
            // The cast requires buildEncryptedParams to return a mutable HashMap, because two more
            // keys are added below before the map is serialized to JSON.
            val versionInfo = SystemUtils.buildEncryptedParams(this@SVipAuditWindowActivity,
                "2000005054",
                versionCode,
                versionName,
                SdkWindowManager.getInstance().extraText,
                SdkWindowManager.getInstance().appId) as HashMap<String, String?>
            versionInfo["agent"] = "2"
            versionInfo["version"] = "1"
            return JsonUtils.toJson(versionInfo)
        }

        @JavascriptInterface
        fun loadError(errorCode: Int) {
            Log.d(TAG, "loadError: $errorCode")
            // Bridge calls arrive off the main thread, so the view change is posted to the main
            // dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                //失败处理
                showContentView()
            }
        }

    }

    companion object {
        const val DEFAULT_STATUS = 0
    }
}
