package app.core.sdk.vip

import android.webkit.WebChromeClient

/**
 * Chrome client of DarkWebView; like InnerWebChromeClient it adds nothing to the defaults.
 */
class DarkWebChromeClient : WebChromeClient()
