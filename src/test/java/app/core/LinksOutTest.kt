package app.core

import android.content.pm.PackageInfo
import android.view.View
import app.floatview.FloatViewManager
import com.mivarex.gamecenter.sdk.floatwindow.R
import com.mivarex.gamesdkapp.service.StackSGame
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSettings

/** Links that leave the program: the user profile in the agent app, the browser adapter on MIUI. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class LinksOutTest {

    @Test
    fun theProfileOpensInTheAgentAppAndUrlsGoThroughTheMiuiAdapter() {
        ShadowSettings.setCanDrawOverlays(true)
        ShadowBuild.setBrand("Xiaomi")
        val game = StackSGame().connectAndLogin("13900000100").bindWindows().loginSuccessInFront()
        shadowOf(game.app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.mivarex.bsamagent"
            versionCode = 10353
        })
        val started = shadowOf(game.app)
        started.clearNextStartedActivities()

        // a web item of the menu on this brand goes through the browser adapter
        val manager = FloatViewManager.InstanceHolder.INSTANCE
        manager.floatView.performClick()
        StackSGame.pump(20)
        StackSGame.tap(manager.currentView, "官网")
        val adapter = started.nextStartedActivity
        assertEquals("com.mivarex.gamesdkapp.AdapterMIUIBrowserActivity", adapter.action)
        assertEquals("http://www.example/game/10001", adapter.getStringExtra("act_key_browser_url"))
        assertEquals("com.mivarex.floatwindow.activity.AdapterMIUIBrowserActivity",
            game.app.packageManager.resolveActivity(adapter, 0)!!.activityInfo.name)

        // My page, a tap on the avatar: the agent app shows this user's profile
        game.window.onOpenWindow(-1, "我的", "", StackSGame.PID)
        StackSGame.pump(5)
        SdkWindowManager.getInstance().floatView.findViewById<View>(R.id.mine_img_head).performClick()
        val uid = game.login.uid
        assertEquals("bsuf://view_user_profile_act?unionId=$uid&isHideAd=true", started.nextStartedActivity.dataString)
    }
}
