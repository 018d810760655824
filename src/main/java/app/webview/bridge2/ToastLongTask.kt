/*
 * Runnable that shows the bridge's text as a long toast, skipping null text.
 */
package app.webview.bridge2

import app.util.SdkUtils

class ToastLongTask(val bridge: AppStakeBridge, val text: String?) : Runnable {
    override fun run() {
        SdkUtils.showLongToast(bridge.context, text ?: return)
    }
}
