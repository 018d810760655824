/*
 * A full-screen web container view that inflates its own layout: a web view, a spinning loading
 * image, close and action buttons, a title and a reload error panel. It also configures the web
 * view's settings. Page events go to a DarkWebViewClient, which is given this view. The close
 * button finishes the hosting activity, and the action button forwards to the registered
 * WebViewActionListener. Listeners are set after construction, so action taps before then do
 * nothing.
 */
package com.mivarex.gamesdkapp.noble

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.sdk.vip.DarkWebChromeClient
import app.core.sdk.vip.DarkWebViewClient
import app.webview.InnerWebListener
import com.mivarex.gamesdkapp.R

class DarkWebView : FrameLayout, View.OnClickListener {
    var mContext: Context? = null
    var webView: WebView? = null
        private set
    private var webContainer: FrameLayout? = null
    private var loadingImage: ImageView? = null
    private var closeButton: ImageView? = null
    var coverImage: ImageView? = null
    private var titleView: TextView? = null
    var errorLayout: LinearLayout? = null
    /**
     * Fixed at 2000 ms in the constructor and read-only afterwards.
     */
    val delayMillis: Long
    /**
     * Wall-clock time in milliseconds when the view was built; it is a public var, so other code
     * can overwrite it.
     */
    var loadTime: Long = 0
    var timer: CountDownTimer? = null
    var startTime: Long = 0
        private set
    /**
     * Null until setInnerWebListener is called.
     */
    internal var innerWebListener: InnerWebListener? = null
    internal var actionClickListener: WebViewActionListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0) {
        delayMillis = 2000
        mContext = context
        val layoutInflater = LayoutInflater.from(context)
        // Inflates into this view itself, so the findViewById calls below find children of the
        // inflated layout.
        layoutInflater.inflate(R.layout.dark_webview_fw, this)
        webView = findViewById(R.id.webview)
        webContainer = findViewById(R.id.web_container)
        loadingImage = findViewById(R.id.loading)

        //add some anims to rotating the loading image ;//旋转动画
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate)
        loadingImage?.setAnimation(animation)
        closeButton = findViewById(R.id.btn_close)
        closeButton?.setOnClickListener(this)
        coverImage = findViewById(R.id.btn_action)
        coverImage?.setOnClickListener(this)
        titleView = findViewById(R.id.tv_title)
        // reloadBtn is used without a null check, so a layout lacking tv_reload would throw on
        // setText.
        val reloadBtn = findViewById<TextView>(R.id.tv_reload)
        reloadBtn.setText(R.string.dark_webview_reload_tips)
        errorLayout = findViewById(R.id.content)
        loadTime = System.currentTimeMillis()

        // 在 webview 的设置中 启用 DOM storage 支持和 JavaScript 支持。
        val settings = webView!!.settings
        // JavaScript is enabled and may open windows on its own, while zoom controls are neither
        // built in nor displayed.
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.javaScriptEnabled = true
        settings.builtInZoomControls = false
        settings.displayZoomControls = false

        //启用 viewport 宽度设置
        settings.useWideViewPort = true
        //通过概览模式（以缩小内容的方式适应屏幕宽度）来加载页面
        settings.loadWithOverviewMode = true
        //通过设定滚动条样式以便可以在视图中浏览内容来设置网页视图。
        webView!!.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY)
        //设置地理位置打开
        settings.setGeolocationEnabled(true)
        //使用默认缓存策略
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        //开启localstorage
        settings.domStorageEnabled = true
        //支持访问File
        settings.allowFileAccess = true
        //开启应用缓存
        settings.setAppCacheEnabled(true)
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView!!.webChromeClient = DarkWebChromeClient()
        // The client receives this view, so page events handled there can reach its public members
        // and listeners.
        webView!!.webViewClient = DarkWebViewClient(this)
    }

    fun setInnerWebListener(innerWebListener: InnerWebListener) {
        this.innerWebListener = innerWebListener
    }

    fun setActionClickListener(listener: WebViewActionListener) {
        actionClickListener = listener
    }

    interface WebViewActionListener {
        fun loadSecondUrl()
        fun onUrlChanged(url: String)
    }

    /**
     * Closing requires mContext to be an Activity, because it is cast to one in order to call
     * finish.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btn_close) {
            (mContext as Activity).finish()
        } else if (id == R.id.btn_action) {
            // Without a registered listener, the action tap is ignored.
            actionClickListener?.loadSecondUrl()
        }
    }

    fun setTvTitle(title: String?) {
        titleView?.text = title
    }
}
