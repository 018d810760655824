/*
 * WebView screen that shows the title bar with the page title from webViewInfo, or an empty string
 * when it is absent, and closes when the back image is tapped. It adds no WebView configuration
 * and takes no action when a page loads.
 */
package com.mivarex.gamesdkapp.ui

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.mivarex.gamesdkapp.major.R

class UserPrivacyWindow: WebViewActivity() {

    override fun initWebView(wv: WebView) {
        findViewById<View>(R.id.layout_bar).visibility = View.VISIBLE
        findViewById<View>(R.id.layout_bar).findViewById<TextView>(R.id.tv_title).text = webViewInfo?.title ?: ""
        findViewById<View>(R.id.layout_bar).findViewById<ImageView>(R.id.image_back).setOnClickListener { finish() }
    }

    override fun configureWebView(wv: WebView) {
    }

    override fun onPageLoaded(s: String?) {

    }

    companion object {
        const val defaultLayout = 0
    }
}
