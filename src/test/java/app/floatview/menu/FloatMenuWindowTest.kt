package app.floatview.menu

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import app.core.SdkWindowManager
import app.coupon.view.GiftPanelView
import app.floatview.FloatViewManager
import app.floatwindow.InstallAppWindow
import app.util.SdkUtils
import com.mivarex.floatwindow.activity.AdapterMIUIBrowserActivity
import com.mivarex.gamecenter.sdk.floatwindow.R
import com.mivarex.gamesdkapp.service.StackSGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The ball's menu: the server's topics, profile and red dots; what each item does; links out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class FloatMenuWindowTest {

    private val manager = FloatViewManager.InstanceHolder.INSTANCE

    /** A logged-in game in front, its ball tapped. */
    private fun menuOf(phone: String): StackSGame {
        ShadowSettings.setCanDrawOverlays(true)
        val game = StackSGame().connectAndLogin(phone).bindWindows().loginSuccessInFront()
        manager.floatView.performClick()
        StackSGame.pump(30)
        shadowOf(game.app).clearNextStartedActivities()
        return game
    }

    private fun installAgent(version: Int) = shadowOf(manager.context.packageManager).installPackage(
        PackageInfo().apply { packageName = "com.mivarex.bsamagent"; versionCode = version })

    @Test
    fun aTapOpensTheMenuWithTopicsProfileAndDots() {
        ShadowSettings.setCanDrawOverlays(true)
        StackSGame().connectAndLogin("13900000030").bindWindows().loginSuccessInFront()
        // the topics the ball loaded at start: the welcome line beside the ball, its red dot
        assertNotNull(StackSGame.find(manager.currentView, "欢迎回来，用户0030"))
        StackSGame.png(manager.currentView, "welcome")
        assertEquals(View.VISIBLE, manager.floatView.originBadge.visibility)

        manager.floatView.performClick()
        StackSGame.pump(30)
        val menu = manager.currentView as FloatMenuWindow
        for (topic in listOf("优惠券", "礼包", "福利", "会员", "客服")) assertNotNull(topic, StackSGame.find(menu, topic))
        // the profile answered: this account is no affinity account
        assertEquals(View.GONE, menu.findViewById<View>(SdkUtils.getIdId(menu.context, "float_menu_tv_affinity")).visibility)
        StackSGame.png(menu, "menu")
        // opening the menu read the ball's dot: the server took it, the badge goes
        assertEquals(View.INVISIBLE, manager.floatView.originBadge.visibility)
        assertFalse(manager.messageDots.single { it.dotType == 2 }.isShow)
        assertTrue(manager.messageDots.single { it.dotType == 1 }.isShow)
    }

    @Test
    fun eachItemTypeDoesItsAction() {
        val game = menuOf("13900000050")
        val menu = manager.currentView
        fun tapped(name: String) = StackSGame.tap(menu, name).let { shadowOf(game.app).nextStartedActivity }

        // 1 deep link: without the agent app the install prompt comes, with it the link opens
        StackSGame.tap(menu, "客服")
        assertTrue(manager.views.last() is InstallAppWindow)
        installAgent(20000)
        assertEquals("bsclt://view.consulting?appId=10001", tapped("客服").dataString)
        // 2 and 4 URLs, the first made absolute; 3 launches the agent app
        assertEquals("http://www.example/game/10001", tapped("官网").dataString)
        assertEquals("https://guide.example/10001", tapped("攻略").dataString)
        assertEquals("com.mivarex.bsamagent", tapped("游戏中心").`package`)
        // 9, 10, 11 (as 11000) and 13 reach the program's web pages
        assertTrue(tapped("会员").component!!.className.endsWith("VipWindowActivity"))
        assertEquals("com.mivarex.gamesdkapp.action.vipweb", tapped("会员特权").action)
        assertTrue(tapped("实名审核").component!!.className.endsWith("SVipAuditWindowActivity"))
        assertTrue(tapped("充值排行").component!!.className.endsWith("PaymentRankActivity"))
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

    @Test
    fun linksLeaveForTheMiuiBrowserAndTheAgentAppsProfileAndCustomerService() {
        ShadowBuild.setBrand("Xiaomi")
        val game = menuOf("13900000100")
        installAgent(10353)
        StackSGame.tap(manager.currentView, "官网")
        val adapter = shadowOf(game.app).nextStartedActivity
        assertEquals("http://www.example/game/10001", adapter.getStringExtra("act_key_browser_url"))
        assertEquals("com.mivarex.floatwindow.activity.AdapterMIUIBrowserActivity",
            game.app.packageManager.resolveActivity(adapter, 0)!!.activityInfo.name)
        // the adapter hands the URL to a browser and closes
        val browser = Robolectric.buildActivity(AdapterMIUIBrowserActivity::class.java, adapter).setup().get()
        val view = shadowOf(browser).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "http://www.example/game/10001", view.action to view.dataString)
        assertTrue(view.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertTrue(browser.isFinishing)

        // My page, a tap on the avatar: the agent app shows this user's profile
        game.window.onOpenWindow(-1, "我的", "", StackSGame.PID)
        StackSGame.pump(5)
        SdkWindowManager.getInstance().floatView.findViewById<View>(R.id.mine_img_head).performClick()
        assertEquals("bsuf://view_user_profile_act?unionId=${game.login.uid}&isHideAd=true",
            shadowOf(game.app).nextStartedActivity.dataString)
        // My page -> feedback -> contact: the agent app's customer service for this user
        SdkWindowManager.getInstance().floatView.findViewById<View>(R.id.mine_feedback).performClick()
        StackSGame.pump(5)
        SdkWindowManager.getInstance().windows.last().findViewById<View>(R.id.rl_custom_service).performClick()
        assertTrue(shadowOf(game.app).nextStartedActivity.dataString!!
            .startsWith("bsclt://view.consulting?isHideAd=true&unionId=${game.login.uid}&avatarIcon="))
    }
}
