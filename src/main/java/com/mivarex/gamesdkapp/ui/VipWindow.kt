/*
 * WebView screen with the title bar hidden. It turns on JavaScript, wide viewport, overview mode
 * and automatic image loading, and exposes a bridge object to the page as sharkInjectedObject.
 * After a page loads, it calls the page's sharkInfoToken function with the token from webViewInfo.
 * The page can call back to close the screen or to report a load error, which logs the code and
 * shows the network error view.
 */
package com.mivarex.gamesdkapp.ui

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.mivarex.gamesdkapp.major.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VipWindow : WebViewActivity() {

    val tag = VipWindow::class.java.simpleName

    override fun initWebView(wv: WebView) {
       findViewById<View>(R.id.layout_bar).visibility = View.GONE
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun configureWebView(wv: WebView) {
        wv.settings.javaScriptEnabled = true
        wv.settings.useWideViewPort = true
        wv.settings.loadWithOverviewMode = true
        wv.settings.loadsImagesAutomatically = true
        wv.addJavascriptInterface(MyJavascriptInterface(), "sharkInjectedObject")

    }

    override fun onPageLoaded(s: String?) {
        // Builds javascript:sharkInfoToken('<token>'); a null token is appended as the text null,
        // and the result callback ignores the return value.
        findViewById<WebView>(R.id.wv).evaluateJavascript(
            StringBuilder("javascript:sharkInfoToken('").append(
                webViewInfo?.token).append("')").toString()) { }
    }

    inner class MyJavascriptInterface {
        /**
         * Called from page script to close the activity.
         */
        @JavascriptInterface
        fun exit(){
            finish()
        }

        @JavascriptInterface
        fun loadError(errorCode:Int){
            Log.d(tag,"loadError: $errorCode")
            // JavascriptInterface methods run on a background thread, so the UI change is sent to
            // Dispatchers.Main.
            GlobalScope.launch(Dispatchers.Main) {
                showNetworkError()
            }
        }
    }

    companion object {
        const val defaultFlags = 0
    }
}
