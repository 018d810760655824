/*
 * Runnable that shows the bridge's text as a short toast, skipping null text.
 */
package app.webview.bridge2

import app.util.SdkUtils

class ToastShortTask(val bridge: AppStakeBridge, val text: String?) : Runnable {
    override fun run() {
        SdkUtils.showToastText(bridge.context, text ?: return)
    }
}
