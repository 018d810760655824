package com.mivarex.gamesdkapp

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.mivarex.gamesdkapp.innerweb.WebPageHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** A game opens a window without the overlay permission: the prompt sends the user to the system settings. */
@RunWith(RobolectricTestRunner::class)
class PermissionActivityTest {

    /** The prompt the service starts, its confirm button pressed; returns it and the settings request. */
    private fun promptConfirmed(): Pair<PermissionActivity, Intent> {
        ShadowSettings.setCanDrawOverlays(false)
        WebPageHost.bindGame("10005").onOpenWindow(9, "vip", "", 42)
        val prompt = WebPageHost.started(PermissionActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        WebPageHost.png(prompt, "overlay-permission", dialog.window!!.decorView)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        WebPageHost.idle()
        val settings = shadowOf(prompt).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.action)
        assertEquals("package:com.mivarex.gamesdkapp", settings.intent.dataString)
        assertEquals(prompt.overlayRequestCode, settings.requestCode)
        return prompt to settings.intent
    }

    @Test
    fun grantedInSettingsClosesThePrompt() {
        val (prompt, settings) = promptConfirmed()
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(prompt).receiveResult(settings, Activity.RESULT_OK, null)
        assertTrue(prompt.isFinishing)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun refusedInSettingsSaysSoAndCloses() {
        val (prompt, settings) = promptConfirmed()
        shadowOf(prompt).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertTrue(prompt.isFinishing)
        assertEquals(prompt.getString(R.string.permission_activity_no_permission), ShadowToast.getTextOfLatestToast())
    }
}
