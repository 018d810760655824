/*
 * Shared base for JavaScript bridges: attachToWebView registers the subclass under its
 * getInterfaceName, and each subclass inherits page-callable helpers for the device model,
 * timestamp, and body encryption and decryption.
 */
package app.webview.bridge2

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.info.DeviceInfoStore.DeviceInfoHolder
import app.net.http.SystemUtils
import app.util.SdkUtils

abstract class JsBridgeBase {

    @SuppressLint("JavascriptInterface")
    fun attachToWebView(webView: WebView) {
        webView.addJavascriptInterface(this, getInterfaceName())
    }

    @JavascriptInterface
    open fun getModel(): String? {
        return DeviceInfoHolder.INSTANCE.model
    }

    @JavascriptInterface
    open fun getSecret(): String? {
        return "YOUR_SECRET"
    }

    @JavascriptInterface
    open fun getTimeStamp(): String? {
        // Epoch milliseconds as a decimal string.
        return System.currentTimeMillis().toString()
    }

    @JavascriptInterface
    open fun encryptData(data: String?, secret: String?, timeStamp: String?): String? {
        // Every argument and the device model must be non-null, or the !! throws before
        // encryption.
        return SdkUtils.encryptBody(data!!, secret!!, timeStamp!!, getModel()!!)
    }

    @JavascriptInterface
    open fun decryptData(data: String?, secret: String?, timeStamp: String?): String? {
        return SystemUtils.decryptBody(data, secret, timeStamp, getModel())
    }

    abstract fun getInterfaceName(): String
}
