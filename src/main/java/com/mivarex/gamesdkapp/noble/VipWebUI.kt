/*
 * Hosts a DarkWebView that loads one or two addresses passed in the intent's "url" extra, with
 * three script bridges attached. onCreate reads the extras, splits "url" on a comma into firstUrl
 * and secondUrl, attaches the bridges and only then loads firstUrl. The view calls back through
 * loadSecondUrl and onUrlChanged, and the cover image stays visible only while the page is
 * firstUrl and a second address exists. onDestroy destroys the inner web view and cancels the
 * view's timer. The back key walks the web history before falling back to default handling.
 */
package com.mivarex.gamesdkapp.noble

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.vip.pay.WebTitleListener
import app.webview.bridge2.AppStakeBridge
import app.webview.bridge2.UserStakeBridge
import com.mivarex.gamecenter.sdk.protocol.ServiceToken
import com.mivarex.gamesdkapp.R

class VipWebUI : AppCompatActivity(), DarkWebView.WebViewActionListener {
    var webUrl: String = ""
    var title: String = ""
    var appId: String = ""
    var appKey: String = ""
    var firstUrl: String = ""
    var secondUrl: String = ""

    lateinit var darkWebView: DarkWebView
    companion object{
        const val NO_FLAG = 0
    }

    override fun loadSecondUrl() {
        darkWebView.webView?.loadUrl(secondUrl)
    }

    override fun onUrlChanged(url: String) {
         // Example: with "url" = "a,b", a change to "a" shows the cover and any other address
         // hides it; with no comma secondUrl stays empty, so the cover is always hidden.
         if (url == firstUrl && secondUrl.isNotEmpty()) {
             darkWebView.coverImage?.visibility = View.VISIBLE
         } else {
             darkWebView.coverImage?.visibility = View.GONE
         }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_w_e_b_u)

        val intent:Intent? = intent
        if (intent != null) {
            webUrl = intent.getStringExtra("url") ?: ""
            title = intent.getStringExtra("title") ?: ""
            appId = intent.getStringExtra("appId") ?: ""
            appKey = intent.getStringExtra("appKey") ?: ""

            // "url" may carry two addresses separated by a comma
            if (webUrl.contains(",")) {
                // Only the first two parts are used: "a,b,c" gives "a" and "b", and "a," gives an
                // empty secondUrl, which then counts as having no second address.
                val strs:List<String> = webUrl.split(",")
                firstUrl = strs[0]
                secondUrl = strs[1]
            } else {
                firstUrl = webUrl
            }
        }

        darkWebView = findViewById(R.id.dark_web_view)
        val webClient = WebTitleListener(this)
        darkWebView.setInnerWebListener(webClient)
        darkWebView.setActionClickListener(this)

        val appStakeBridge = AppStakeBridge(this)
        appStakeBridge.attachToWebView(darkWebView.webView!!)

        val userStakeBridge = UserStakeBridge(this, appId, appKey)
        // The service token is looked up with the bridge's own context and appId, so it matches
        // the credentials the bridge was built with.
        userStakeBridge.serviceToken = ServiceToken.getToken(userStakeBridge.context, userStakeBridge.appId)
        userStakeBridge.attachToWebView(darkWebView.webView!!)

        val vipBridge = VipStake(this, appId, appKey, darkWebView.webView!!)
        vipBridge.attachToWebView(darkWebView.webView!!)

        // onUrlChanged only runs after a navigation, so with one address the cover is hidden here
        // before the first load.
        if (secondUrl.isEmpty()) {
            darkWebView.coverImage?.visibility = View.GONE
        }

        // The page is loaded last so the bridges are already attached when it starts.
        darkWebView.webView?.loadUrl(firstUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view's children are removed before it is destroyed.
        darkWebView.webView?.let {
            it.removeAllViews()
            it.destroy()
        }
        
        darkWebView.timer?.let {
            // The timer is set to null after cancelling so it is not cancelled a second time.
            it.cancel()
            darkWebView.timer = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Back is consumed only when the web view has history; the error layout is hidden first so
        // the previous page is not covered.
        if (keyCode == KeyEvent.KEYCODE_BACK && darkWebView.webView?.canGoBack() == true) {
            darkWebView.errorLayout!!.visibility = View.GONE
            darkWebView.webView!!.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
