package app.core.sdk.vip

import android.graphics.Bitmap
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mivarex.gamesdkapp.noble.DarkWebView

/**
 * Page callbacks of DarkWebView, as InnerWebViewClient is for InnerWebView: a started page passes
 * its url to the action listener, and the loading layout is hidden once the page has finished or
 * the view's delay since creation has run out.
 */
class DarkWebViewClient(private val darkWebView: DarkWebView) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        darkWebView.actionClickListener?.onUrlChanged(url)
        val elapsed = System.currentTimeMillis() - darkWebView.loadTime
        if (elapsed > darkWebView.delayMillis) {
            darkWebView.errorLayout?.visibility = View.GONE
        } else {
            val remaining = darkWebView.delayMillis - elapsed
            darkWebView.timer = object : CountDownTimer(remaining, remaining) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    if (darkWebView.webView != null) {
                        darkWebView.errorLayout?.visibility = View.GONE
                    }
                }
            }
            darkWebView.timer?.start()
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        Handler(Looper.getMainLooper()).postDelayed({
            darkWebView.errorLayout?.visibility = View.GONE
        }, 1500)
        darkWebView.innerWebListener?.onTitle(view.title ?: "")
    }
}
