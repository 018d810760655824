package app.floatview.menu

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.WindowManager
import android.webkit.WebView
import app.core.SdkWindowManager
import app.coupon.view.GiftPanelView
import app.floatview.FloatViewManager
import app.floatwindow.InstallAppWindow
import com.mivarex.gamesdkapp.service.StackSGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Each type of menu item does what it names: deep link, URL, app launch, windows, hidden ping. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class MenuItemClickListenerTest {

    private fun install(pkg: String, version: Int) {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            versionCode = version
        })
    }

    @Test
    fun eachItemTypeDoesItsAction() {
        ShadowSettings.setCanDrawOverlays(true)
        val game = StackSGame().connectAndLogin("13900000050").bindWindows().loginSuccessInFront()
        val started = shadowOf(game.app)
        val manager = FloatViewManager.InstanceHolder.INSTANCE
        manager.floatView.performClick()
        StackSGame.pump(20)
        val menu = manager.currentView
        started.clearNextStartedActivities()
        fun next(): Intent = started.nextStartedActivity

        // 1 deep link: without the agent app the install prompt comes, with it the link opens
        StackSGame.tap(menu, "客服")
        assertTrue(manager.views.last() is InstallAppWindow)
        install("com.mivarex.bsamagent", 20000)
        StackSGame.tap(menu, "客服")
        assertEquals("bsclt://view.consulting?appId=10001", next().dataString)
        // 2 and 4 URLs, the first made absolute
        StackSGame.tap(menu, "官网")
        assertEquals("http://www.example/game/10001", next().dataString)
        StackSGame.tap(menu, "攻略")
        assertEquals("https://guide.example/10001", next().dataString)
        // 3 launches the agent app, now installed
        StackSGame.tap(menu, "游戏中心")
        assertEquals("com.mivarex.bsamagent", next().`package`)
        // 9, 10, 11 (as 11000) and 13 reach the program's web pages
        StackSGame.tap(menu, "会员")
        assertTrue(next().component!!.className.endsWith("VipWindowActivity"))
        StackSGame.tap(menu, "会员特权")
        assertEquals("com.mivarex.gamesdkapp.action.vipweb", next().action)
        StackSGame.tap(menu, "实名审核")
        assertTrue(next().component!!.className.endsWith("SVipAuditWindowActivity"))
        StackSGame.tap(menu, "充值排行")
        assertTrue(next().component!!.className.endsWith("PaymentRankActivity"))
        // 6 opens the gift panel and reads the gift dot
        StackSGame.tap(menu, "礼包")
        assertTrue(SdkWindowManager.getInstance().windows.last() is GiftPanelView)
        SdkWindowManager.getInstance().dismissAllWindows()
        StackSGame.pump(5)
        assertFalse(manager.messageDots.single { it.dotType == 1 }.isShow)
        // 8 pings its page in a hidden 1x1 web view
        StackSGame.tap(menu, "签到")
        val windows = Shadow.extract<ShadowWindowManagerImpl>(game.app.getSystemService(WindowManager::class.java))
        val ping = windows.views.filterIsInstance<WebView>().single()
        assertEquals("https://ping.example/10001", Shadow.extract<ShadowWebView>(ping).lastLoadedUrl)
    }
}
