/*
 * Sets the dark web view's title from the page title when it is non-empty. Otherwise it falls back
 * to the VipWebUI's own title. If both are empty, the shown title stays unchanged.
 */
package app.vip.pay

import android.text.TextUtils
import app.webview.InnerWebListener
import com.mivarex.gamesdkapp.noble.VipWebUI

class WebTitleListener(private val webUi: VipWebUI) : InnerWebListener {
    override fun onTitle(title: String?) {
        if (!TextUtils.isEmpty(title)) {
            webUi.darkWebView.setTvTitle(title!!)
        } else {
            if (!TextUtils.isEmpty(webUi.title)) {
                webUi.darkWebView.setTvTitle(webUi.title)
            }
        }
    }
}
