/*
 * JavaScript bridge registered as "appStake" that gives the page fixed app version values, toasts,
 * intent links and analytics events, on top of the shared device and crypto calls of JsBridgeBase.
 * Toasts are posted to the main thread through mainHandler, links fall back to a download action,
 * and events are forwarded to AnalyticsUtil.
 */
package app.webview.bridge2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.analytics.AnalyticsUtil
import app.core.SdkWindowManager
import app.net.http.JsonUtils
import app.util.SdkUtils
import com.mivarex.gamecenter.base.bean.IntentLink
import org.json.JSONException
import org.json.JSONObject

class AppStakeBridge(val context: Context) : JsBridgeBase() {

    val bridgeName = "AppStake"

    /**
     * JavascriptInterface calls arrive off the main thread, so UI work is posted through this
     * main-looper handler.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun getAppVerCode(): Int {
        return 241
    }

    @JavascriptInterface
    fun getAppVerName(): String {
        return "5.8.5"
    }

    @JavascriptInterface
    fun toastShort(text: String?) {
        mainHandler.post(ToastShortTask(this, text))
    }

    @JavascriptInterface
    fun toastLong(text: String?) {
        mainHandler.post(ToastLongTask(this, text))
    }

    @JavascriptInterface
    fun link(json: String) {
        val link = JsonUtils.fromJson(json, IntentLink::class.java)
        // If the intent link cannot be started and both the app name and the download URL are
        // non-blank, the download URL is opened as a service action instead.
        if (link != null) {
            if (!SdkUtils.startIntentLink(context, link) && !link.appName.isBlank()
                && !link.downloadUrl.isBlank()
            ) {
                SdkWindowManager.getInstance().openServiceAction(link.downloadUrl, link.appName, "该")
            }
        } else {
            SdkUtils.logInfoService("$bridgeName wrong params")
        }
    }

    @JavascriptInterface
    fun onEvent(eventId: Long, json: String) {
        val eventMap = HashMap<String, Any?>()
        try {
            // Copies each top-level key. JSON null values come back as JSONObject.NULL rather than
            // null, so they are kept. For example, {"a":1} gives {a=1}. Malformed JSON is printed,
            // and the event is still reported with an empty map.
            val intentJO = JSONObject(json)
            val keys = intentJO.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = intentJO.opt(key)
                if (value != null) {
                    eventMap[key] = value
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AnalyticsUtil.reportSdkRecord(eventId, eventMap)
    }

    override fun getInterfaceName(): String {
        return "appStake"
    }
}
