/*
 * Logs the string result of a WebView script evaluation under the audit activity's tag, and does
 * nothing else.
 */
package app.webview

import android.webkit.ValueCallback
import app.util.SdkUtils
import com.mivarex.gamesdkapp.innerweb.SVipAuditWindowActivity

class AuditResultCallback(val activity: SVipAuditWindowActivity) : ValueCallback<String?>{
    override fun onReceiveValue(value: String?) {
        val dataStr = value as String?
        SdkUtils.logDebugService("${activity.TAG} onReceiveValue $dataStr")
    }
}
