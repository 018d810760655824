package com.mivarex.gamesdkapp

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.WindowInsetsController
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.mivarex.gamecenter.base.constant.AppConstant
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.entry.SharkGameInfo
import com.mivarex.gamesdkapp.base.BSWindowManager
import com.mivarex.gamesdkapp.data.BSDialogInfo
import com.mivarex.gamesdkapp.innerweb.WebPageHost
import com.mivarex.gamesdkapp.service.WakeService
import com.mivarex.gamesdkapp.ui.DialogActivity
import com.mivarex.gamesdkapp.ui.UpdateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the process does besides the game-facing stacks: activity tracking, uiMode, wake, dialog, update. */
@RunWith(RobolectricTestRunner::class)
class StartupLeftoversTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun activitiesAreTrackedPerGameAndHideTheBars() {
        val entry = SharkGameEntry(SharkGameInfo()).apply { pkgName = "com.demo.game" }
        val intent = Intent(app, Activity::class.java)
            .putExtra(AppConstant.BS_SDK_START_ACTION_DATA, Bundle().apply { putParcelable("app", entry) })
        val page = Robolectric.buildActivity(Activity::class.java, intent).setup()
        val tracked = WindowApplication.appStateWatcher.lifecycleCallbacks!!.activitiesByPackage
        assertTrue(tracked["com.demo.game"]!!.contains(page.get()))
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
            page.get().window.decorView.windowInsetsController!!.systemBarsBehavior)
        page.pause().stop().destroy()
        assertFalse(tracked["com.demo.game"]!!.contains(page.get()))
    }

    @Test
    fun uiModeChangeClosesTheLegacyWindows() {
        BSWindowManager.getInstance().windows.add(null)
        // another change with the same uiMode leaves the windows open
        app.onConfigurationChanged(Configuration(app.resources.configuration).apply { fontScale = 1.3f })
        assertEquals(1, BSWindowManager.getInstance().windows.size)
        val night = Configuration(app.resources.configuration)
        night.uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
        app.onConfigurationChanged(night)
        assertTrue(BSWindowManager.getInstance().windows.isEmpty())
    }

    @Test
    fun wakeServiceGoesForegroundAndStops() {
        val service = Robolectric.buildService(WakeService::class.java).create().get()
        assertEquals("游戏框架", shadowOf(shadowOf(service).lastForegroundNotification).contentTitle)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun forbidLoginDialogClosesItsActivity() {
        val intent = Intent(app, DialogActivity::class.java).putExtra("intent_dialog_info", BSDialogInfo(1, "该账号已被禁止登录"))
        val page = Robolectric.buildActivity(DialogActivity::class.java, intent).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        WebPageHost.png(page, "forbid-login", dialog.window!!.decorView)
        assertEquals("该账号已被禁止登录", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        WebPageHost.idle()
        assertTrue(page.isFinishing)
    }

    @Test
    fun updateAsksForInstallPermissionThenInstalls() {
        val apk = Uri.parse("content://com.mivarex.gamesdkapp.shark_provider/download/game.apk")
        val page = Robolectric.buildActivity(UpdateActivity::class.java,
            Intent(app, UpdateActivity::class.java).putExtra("apkUri", apk)).setup().get()
        val ask = shadowOf(page).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.intent.action)
        shadowOf(page).receiveResult(ask.intent, Activity.RESULT_OK, null)
        val install = shadowOf(page).nextStartedActivity
        assertEquals(apk, install.data)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(page.isFinishing)
    }

    @Test
    fun updateInstallsOnceGrantedThoughTheSettingsScreenReportsCancelled() {
        val apk = Uri.parse("content://com.mivarex.gamesdkapp.shark_provider/download/game.apk")
        val page = Robolectric.buildActivity(UpdateActivity::class.java,
            Intent(app, UpdateActivity::class.java).putExtra("apkUri", apk)).setup().get()
        val ask = shadowOf(page).nextStartedActivityForResult
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(page).receiveResult(ask.intent, Activity.RESULT_CANCELED, null)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        assertEquals(apk, shadowOf(page).nextStartedActivity.data)
    }
}
