/*
 * Hosts a web page in an AgentWeb view inside rootFL and gives the page's script a JavaScript
 * bridge named bsaBridge. Through the bridge the page can close the activity, set its title on the
 * UI thread, or signal a password reset. A reset sets pwdReset and sends a broadcast limited to
 * this app's package. Once pwdReset is set, back and up navigation no longer behave as normal.
 * Instead they finish with RESULT_OK and a reset_pwd_success extra, so the launching screen learns
 * of the reset. Several bridge methods only log.
 */
package com.mivarex.gamesdkapp.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import app.features.SetTitleRunnable
import com.mivarex.gamesdkapp.R
import com.just.agentweb.AgentWeb

class BrowserActivity : Activity() {

    /**
     * Default address, replaced in onCreate when the launching intent carries a "url" extra.
     */
    private var url = "https://baidu.com"
    /**
     * Set only from the bridge, and read by onBackPressed and onNavigateUp to decide whether to
     * return the reset result.
     */
    private var pwdReset = false

    inner class JsBridge {
        @SuppressLint("CheckResult")
        @JavascriptInterface
        fun refreshToken() {
            Log.i("BrowserActivity", "refresh token")
        }

        @SuppressLint("CheckResult")
        @JavascriptInterface
        fun onTokenExpired() {
            Log.i("BrowserActivity", "token expired")
        }

        @JavascriptInterface
        fun refreshUserInfo() {
            Log.i("BrowserActivity", "refresh user info")
        }

        @JavascriptInterface
        fun finishPage() {
            Log.i("BrowserActivity", "finish page")
            finish()
        }

        @JavascriptInterface
        fun setPageTitle(title: String) {
            Log.i("BrowserActivity", "set page title")
            // The title is applied through runOnUiThread because this bridge call is not on the UI
            // thread.
            runOnUiThread(SetTitleRunnable(this@BrowserActivity, title))
        }

        @JavascriptInterface
        fun resetLoginState() {
            Log.i("BrowserActivity", "reset login state")
            pwdReset = true
            sendRecoverPwdBroadcast(this@BrowserActivity)
        }

        @JavascriptInterface
        fun getSharkInfo(): String {
            Log.i("BrowserActivity", "get shark info")
            return ""
        }

        @JavascriptInterface
        fun reLoginForPwdChanged() {
            Log.i("BrowserActivity", "password changed then re-login")
            // The flag is set before finishing so that any later back or up event still returns
            // the reset result.
            pwdReset = true
            finishWithPwdResult()
            // finish does not destroy the activity at once, so the broadcast after it still uses a
            // live context.
            sendRecoverPwdBroadcast(this@BrowserActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        intent?.let {
            url = it.getStringExtra("url") ?: url
        }
        val preAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById<FrameLayout>(R.id.rootFL), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .addJavascriptInterface("bsaBridge", JsBridge())
                .createAgentWeb()
        // Tint the background of the WebView created inside the parent layout
        findViewById<FrameLayout>(R.id.rootFL)?.let {
            // Only direct children of rootFL are checked, so a WebView nested deeper would not be
            // tinted.
            for (i in 0 until it.childCount) {
                val view = it.getChildAt(i)
                if (view is WebView) {
                    view.setBackgroundColor(getColor(2131034436))
                }
            }
        }
        // The page is loaded only after the WebView has been created and tinted.
        preAgentWeb.ready()
                .go(url)
    }

    /**
     * Returns true when the reset result was sent; otherwise the default up handling decides.
     */
    override fun onNavigateUp(): Boolean {
        if (pwdReset) {
            finishWithPwdResult()
        } else {
            return super.onNavigateUp()
        }
        return true
    }

    override fun onBackPressed() {
        if (pwdReset) {
            finishWithPwdResult()
        } else {
            super.onBackPressed()
        }
    }

    private fun finishWithPwdResult() {
        val data = Intent().apply {
            putExtra("reset_pwd_success", true)
        }
        // The result is set before finish so that it is delivered to the caller.
        setResult(RESULT_OK, data)
        finish()
    }

    companion object {

        private fun sendRecoverPwdBroadcast(activity: BrowserActivity) {
            val intent = Intent("com.mivarex.gamesdkapp.broadcast.ACTION.ACCOUNT_RECOVER_PWD").apply {
                // Restricting the broadcast to this package means only receivers in this app get
                // it.
                setPackage(activity.packageName)
            }
            activity.sendBroadcast(intent)
        }
    }
}
