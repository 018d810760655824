/*
 * Shrinks the activity to one pixel, records whether overlays are allowed and whether a privacy
 * version was accepted, and returns both as JSON to the caller. The overlay flag is written into a
 * static field of BsGameCenterWindowService before the result is built. The result is set at once,
 * and the screen is left to close after a one-second delay. Subclasses like
 * BsCheckOverlayPermissionActivity get the same flow by calling super.onCreate.
 */
package com.mivarex.gamesdkapp.activity

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import com.mivarex.gamecenter.base.bean.BsSyncGameServiceInfo
import com.mivarex.gamesdkapp.WindowApplication
import com.mivarex.gamesdkapp.service.BsGameCenterWindowService
import app.net.http.JsonUtils
import app.ui.actions.FinishActivityTask
import app.util.SdkUtils

open class BsOnePixelActivity : Activity() {

    val logTag = "BsOnePixelActivity1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pinning the window to the top-left corner at a size of 1x1 keeps it effectively
        // invisible while it is in the foreground.
        window.setGravity(Gravity.LEFT or Gravity.TOP)
        val layoutParams = window.attributes
        layoutParams.apply {
            x = 0
            y = 0
            height = 1
            width = 1
        }
        window.attributes = layoutParams
        SdkUtils.logDebugService("$logTag  , onCreate ")
        // Inside apply, this is the Boolean from canDrawOverlays, which is why the activity must
        // be named as this@BsOnePixelActivity below.
        Settings.canDrawOverlays(WindowApplication.app).apply {
            BsGameCenterWindowService.overlayPermitted = this

            var privacyProtocolVersionAccepted = SdkUtils.getPref(
                this@BsOnePixelActivity,
                "sp_privacy_version_info",
                ""
            ) as String?
            val isPrivacyProtocolAccepted = !TextUtils.isEmpty(privacyProtocolVersionAccepted)
            // The Boolean overlay flag goes in with 1 for accepted and 2 for not accepted,
            // serialized as JSON under the "BsOnePixelActivity" key.
            intent.putExtra(
                "BsOnePixelActivity", JsonUtils.toJson(
                    BsSyncGameServiceInfo(
                        this,
                        if (isPrivacyProtocolAccepted) 1 else 2
                    )
                )
            )
        }
        // The result is set before the delayed task, so it is already in place whenever the
        // activity closes.
        setResult(10002, intent)
        // This runs FinishActivityTask on the main thread after 1 * 1000 = 1000 ms.
        Handler(Looper.getMainLooper()).postDelayed(FinishActivityTask(this), 1 * 1000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        SdkUtils.logDebugService("$logTag , onDestroy")
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
