/*
 * Shows a privacy-version confirmation panel built on UserPrivacyCheckBridge, described by the
 * "_bundle_info" bundle in the launching intent. onCreate reads the type, version and JumpUrl from
 * that bundle, loads the URL into the bridge's WebView, anchors the panel at the bottom centre of
 * a RelativeLayout and passes its button actions to PrivacyActionCallback. Without the bundle the
 * activity finishes at once.
 */
package com.mivarex.gamesdkapp.view

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.analytics.LinkSpanFactory
import app.analytics.dpToPx
import app.webview.UserPrivacyCheckBridge
import privacy.version.ui.PrivacyActionCallback

class PrivacyVersionCheckActivity : Activity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var target = true

        val bund = this.intent.getBundleExtra("_bundle_info")
        if (bund == null) {
            target = false
        } else {
            bund.getBoolean("IsUpdated")
            val type = bund.getInt("Type")
            val uri = bund.getString("JumpUrl")
            val versionCode = bund.getInt("Version")
            val mRootView = RelativeLayout(this@PrivacyVersionCheckActivity)
            val privacyView = UserPrivacyCheckBridge(
                this@PrivacyVersionCheckActivity,
                type,
                versionCode
            )
            privacyView.setNameSpace("userPrivacyCheck")
            // a missing URL loads nothing
            uri?.let { privacyView.webView?.webView?.loadUrl(it) }
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The panel is 312 dp tall, converted to pixels for the current screen density.
            params.height = dpToPx(this@PrivacyVersionCheckActivity, 312f)
            params.width = LinkSpanFactory.getMaxHeight()
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            mRootView.addView(privacyView, params)
            setContentView(mRootView)
            privacyView.setBtnActionListener(
                PrivacyActionCallback(
                    privacyView,
                    this@PrivacyVersionCheckActivity
                )
            )
        }

        // target is false only when the bundle was missing; the activity then closes without ever
        // setting a content view.
        if (!target) {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the default handling that would finish the
        // activity never runs and back cannot dismiss the panel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    companion object {
        const val defaultValue = 0
    }
}
