/*
 * Base activity that hosts an InnerWebView page described by a WebViewInfo passed in the launching
 * intent. onCreate sets window flags and a day or night theme, then inflates the layout and reads
 * the page info. It hands that info and a TitleUpdater to the view, loads the URL and configures
 * the WebView settings. Subclasses choose the status-bar mode, lay out the header, and supply the
 * JavaScript bridge and its name, which onCreate registers. Back presses walk the page history
 * first, and onDestroy tears down the WebView and its countdown timer.
 */
package app.webview

import android.app.Activity
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import app.net.http.JsonUtils
import app.util.SdkUtils
import com.mivarex.gamecenter.base.bean.WebViewInfo
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.innerweb.InnerWebView

abstract class BaseWebActivity : Activity() {

    /**
     * Runtime simple name of the concrete subclass, used as a log prefix.
     */
    var tag: String = javaClass.simpleName
    /**
     * Set in onCreate from the layout; the !! uses elsewhere assume onCreate has already run.
     */
    @JvmField var webView: InnerWebView? = null
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var webViewInfo: WebViewInfo

    /**
     * Returning null skips bridge registration entirely.
     */
    abstract fun createJsBridge(): AppInfoJsBridge?

    abstract fun getBridgeName(): String

    /**
     * True lets the page draw under a transparent status bar; false hides the status bar in
     * immersive mode.
     */
    abstract fun isTransparentStatusBar(): Boolean

    /**
     * Receives the inner WebView and the view's top layout as the header.
     */
    abstract fun bindWebLayout(webView: WebView, clHeader: View)

    open fun onPageLoaded(webView: WebView?, url: String) {
        //do nothing
    }

    /**
     * Hides the page and the content layout and shows the network-error layout; webView must
     * already be set.
     */
    fun showContentView() {
        webView!!.run {
            this.webView.visibility = View.INVISIBLE
            this.contentLayout.visibility = View.GONE
            this.networkErrorLayout.visibility = View.VISIBLE
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.putExtra("value_not_hide_navigation", true)

        if (isTransparentStatusBar()) {
            // A stable fullscreen layout lets content extend behind the status bar. The
            // transparent color only shows because translucent status is cleared and system-bar
            // background drawing is enabled.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            val window: Window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            // Hides the status bar; immersive sticky lets a swipe reveal it briefly before it
            // hides again.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
        // The cutout mode exists from API 28; short edges lets the window extend into the display
        // cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
        // Picks the night theme when the system UI mode is night. It is applied before
        // setContentView so that the inflated layout uses it.
        setTheme(if((resources.configuration.uiMode and UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES) SdkUtils.getStyleId(this, "WindowNightTheme") else SdkUtils.getStyleId(this, "WindowLightTheme"))

        setContentView(R.layout.activity_inner_web)
        webView = findViewById<InnerWebView>(SdkUtils.getIdId(this, "sdk_inner_web_view"))
        val webInfoJson: String =
            intent.getStringExtra("webInfoJson") ?: ""
        // The JSON extra wins when it is non-empty. Otherwise the parcelable extra is used, and if
        // that is also missing, casting null to WebViewInfo throws.
        webViewInfo = if (webInfoJson.isNotEmpty()) {
            JsonUtils.fromJson(webInfoJson, WebViewInfo::class.java)
        } else {
            intent.getParcelableExtra<WebViewInfo>("webInfo") as WebViewInfo
        }
        SdkUtils.logDebugService("${tag}webViewInfo: $webViewInfo")
        val dAppUrl: String? = webViewInfo?.getUrl()
        val webViewTitle: String? = webViewInfo?.getTitle()
        val token: String? = webViewInfo?.getToken()
        webView!!.run {
            this.webViewInfo = this@BaseWebActivity.webViewInfo
            innerWebListener = TitleUpdater(this@BaseWebActivity, webViewTitle, token)
            this.loadUrl(dAppUrl)
            bindWebLayout(this.webView, this.topLayout);
            // enable javascript execution
            val settings = this.webView.settings
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = false
            settings.displayZoomControls = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            this.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            settings.setGeolocationEnabled(true)
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.setAppCacheEnabled(true)
            settings.textZoom = 100
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            // install JS interface
            val bridgeName = getBridgeName()
            val appStakeBridge = createJsBridge()

            // With no bridge, no interface is added; an empty name falls back to "innerweb".
            if (appStakeBridge != null) {
                if (TextUtils.isEmpty(bridgeName)) {
                    this.webView.addJavascriptInterface(appStakeBridge, "innerweb")
                } else {
                    this.webView.addJavascriptInterface(appStakeBridge, bridgeName)
                }
            }
        }

    }



    override fun onDestroy() {
        super.onDestroy()
        webView?.run {
            // Child views are removed before the WebView is destroyed, and the timer is cancelled
            // and cleared so a later onDestroy finds nothing to cancel.
            if (this.webView != null) {
                this.webView.removeAllViews()
                this.webView.destroy()
            }
            countDownTimer?.run {
                cancel()
                countDownTimer = null
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consuming Back while the page has history navigates back instead of finishing the
        // activity, and hides any error layout that was shown; otherwise default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView!!.webView.canGoBack()) {
            webView!!.run {
                this.networkErrorLayout.visibility = View.GONE
                this.webView.goBack()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
