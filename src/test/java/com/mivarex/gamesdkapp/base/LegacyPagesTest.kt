package com.mivarex.gamesdkapp.base

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.features.MineWindow
import app.features.OriginWindow
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.ui.ActivityWindow
import com.mivarex.gamesdkapp.service.GameWindowService
import com.mivarex.gamesdkapp.ui.PermissionActivity
import com.mivarex.gamesdkapp.ui.UserPrivacyWindow
import com.mivarex.gamesdkapp.ui.VipWindow
import miui.content.pm.IPreloadedAppManager
import android.content.pm.IPackageInstallObserver2
import android.content.DialogInterface.BUTTON_POSITIVE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** Jobs 6, 7 and 8: the pages the legacy windows start as activities, the MIUI reinstall and the overlay permission prompt. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LegacyPagesTest : GameBarTest() {
    /** The activity the program asked Android to start, brought up as Android would. */
    private fun <T : Activity> started(type: Class<T>, name: String): T {
        val intent = s.waitFor("${type.simpleName} started") { shadowOf(s.app).nextStartedActivity }
        assertEquals(type.name, intent.component?.className)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        s.pump(300)
        s.png(activity.window.decorView, name)
        return activity
    }

    @Test
    fun vipAndAgreementPagesOpenAsActivities() {
        s = GameBarSession()
        val panel = s.openPanel()
        s.tapTopic(panel, 4)
        started(VipWindow::class.java, "page-105-vip")
        s.openPanel().findViewById<View>(R.id.rl_mine).performClick()
        s.page<MineWindow>().findViewById<View>(R.id.rl_use).performClick()
        started(UserPrivacyWindow::class.java, "page-109-user-agreement")
        s.openPanel().findViewById<View>(R.id.rl_mine).performClick()
        s.page<MineWindow>().findViewById<View>(R.id.rl_private).performClick()
        started(UserPrivacyWindow::class.java, "page-110-privacy")
    }

    /** Without the game center agent, an activity's tap asks the system market to reinstall it, then jumps. */
    @Test
    fun activityTapReinstallsTheAgentThroughTheSystemMarket() {
        s = GameBarSession()
        val asked = mutableListOf<String>()
        val market = object : IPreloadedAppManager.Stub() {
            override fun reinstallPreloadedApp2(packageName: String, observer: IPackageInstallObserver2, flags: Int) {
                asked.add(packageName)
                observer.onPackageInstalled(packageName, 1, "", null)
            }
        }
        shadowOf(s.app).setComponentNameAndServiceForBindServiceForIntent(
                Intent("com.xiaomi.market.PreloadedDataAppInstallService").setPackage("com.mivarex.reinstaller"),
                ComponentName("com.mivarex.reinstaller", "PreloadedAppInstallService"), market)
        s.tapTopic(s.openPanel(), 0)
        val acts = s.page<ActivityWindow>(2)
        acts.findViewById<RecyclerView>(R.id.recycler).getChildAt(0).performClick()
        val url = s.waitFor("goWeb") { s.webUrls.firstOrNull() }
        assertEquals(listOf("com.mivarex.bsamagent"), asked)
        assertTrue(url.endsWith("/act/" + acts.data[0].FeedID))
    }

    @Test
    fun overlayPermissionGrantedRestartsTheWindows() {
        s = GameBarSession(overlay = false)
        s.game.openWindow(GameBarSession.PID)
        s.waitFor("code 9") { s.codes.takeIf { it == listOf(9) } }
        val prompt = Robolectric.buildActivity(PermissionActivity::class.java).setup()
        s.png(prompt.get().window.decorView, "permission-prompt")
        prompt.get().dialog!!.getButton(BUTTON_POSITIVE).performClick()
        s.pump(100)
        val settings = shadowOf(prompt.get()).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(prompt.get()).receiveResult(settings.intent, Activity.RESULT_OK, null)
        val restart = generateSequence { shadowOf(s.app).nextStartedService }
                .first { it.component?.className == GameWindowService::class.java.name }
        s.service.withIntent(restart).startCommand(0, 1)
        s.waitFor("ball") { s.window<OriginWindow>() }
        s.waitFor("code 1001") { s.codes.takeIf { it == listOf(9, 1001) } }
        assertTrue(prompt.get().isFinishing)
    }

    /** Refused: a toast says so and no window shows. */
    @Test
    fun overlayPermissionRefusedShowsNoWindow() {
        s = GameBarSession(overlay = false)
        val prompt = Robolectric.buildActivity(PermissionActivity::class.java).setup()
        prompt.get().dialog!!.getButton(BUTTON_POSITIVE).performClick()
        s.pump(100)
        val settings = shadowOf(prompt.get()).nextStartedActivityForResult
        shadowOf(prompt.get()).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        s.pump(500)
        assertEquals(s.app.getString(R.string.permission_reject_result), ShadowToast.getTextOfLatestToast())
        assertNull(s.window<OriginWindow>())
        assertTrue(prompt.get().isFinishing)
    }
}
