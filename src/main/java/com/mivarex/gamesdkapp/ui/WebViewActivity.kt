/*
 * Base activity that hosts one full-screen WebView beside a network-error panel, leaving
 * subclasses to set up the WebView and react to finished loads. onCreate reads a WebViewInfo from
 * the intent extra, calls initWebView, starts loading its URL (or about:blank), then calls
 * configureWebView and wires the two retry views and a WebViewClient. loadPage and
 * showNetworkError each make one of the WebView and the error panel visible and hide the other. A
 * main-frame load error blanks the page and shows the panel, and a finished load is passed to
 * onPageLoaded.
 */
package com.mivarex.gamesdkapp.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.isDarkMode
import app.features.NetworkCheckClickListener
import app.features.WebViewClickListener
import com.mivarex.gamesdkapp.data.WebViewInfo
import com.mivarex.gamesdkapp.major.R

abstract class WebViewActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_FLAG = 0;
    }

    val logTag: String = javaClass.simpleName
    var webViewInfo: WebViewInfo? = null
    var currentUrl: String? = null

    /**
     * Shows the WebView and hides the error panel before loading, so a retry after
     * showNetworkError brings the page back into view; the string goes to WebView.loadUrl
     * unchanged.
     */
    fun loadPage(it: String) {
        Log.d(logTag, "loadUrl: $it")
        findViewById<WebView>(R.id.wv).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.cl_network_error).visibility = View.INVISIBLE
        findViewById<WebView>(R.id.wv).loadUrl(it)
    }

    fun showNetworkError() {
        findViewById<WebView>(R.id.wv).visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.cl_network_error).visibility = View.VISIBLE
    }

    /**
     * Subclass hooks: initWebView runs before the first load starts, configureWebView right after
     * it has been started, and onPageLoaded is called from onPageFinished with the finished URL,
     * which may be null.
     */
    abstract fun configureWebView(webView: WebView)
    abstract fun initWebView(webView: WebView)
    abstract fun onPageLoaded(url: String?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features have to be requested before setContentView, and the dark or light theme
        // is picked before the layout is inflated so its views use it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setTheme(
            if (isDarkMode(resources)) {
                R.style.WindowNightThemeMajor
            } else {
                R.style.WindowLightThemeMajor
            }
        )
        setContentView(R.layout.activity_webview)
        webViewInfo = intent.getParcelableExtra("web_view_intent_key")
        initWebView(findViewById(R.id.wv))
        // Falls back to about:blank when no WebViewInfo arrived or its url is null, so the
        // non-null assertion on the next line cannot throw.
        currentUrl = webViewInfo?.url ?: "about:blank"
        loadPage(currentUrl!!)
        configureWebView(findViewById(R.id.wv))
        findViewById<TextView>(R.id.tv_check_network).setOnClickListener(
            NetworkCheckClickListener(this)
        )
        findViewById<TextView>(R.id.tv_refresh).setOnClickListener(
            WebViewClickListener(this)
        )
        findViewById<WebView>(R.id.wv).setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.d(logTag, "onPageFinished")
                onPageLoaded(url)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Log.d(logTag, "onReceivedError: $error")
                if (request?.isForMainFrame != true) return
                // Blanks the failed page so only the error panel is visible. This callback can
                // also fire for a failed sub-resource, which is ignored above.
                view?.loadUrl("about:blank")
                showNetworkError()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the WebView's child views and then releases it when the activity is destroyed.
        if (findViewById<WebView>(R.id.wv) != null) {
            findViewById<WebView>(R.id.wv).removeAllViews()
            findViewById<WebView>(R.id.wv).destroy()
        }
    }

}
