package app.core

import android.content.Intent
import android.os.Looper
import app.bookinfo.ui.MineWindow
import app.coupon.view.ActivityBenefitList
import app.coupon.view.CouponWindow
import app.coupon.view.GiftPanelView
import com.mivarex.gamesdkapp.service.StackSGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings

/** onOpenWindow(code, name, url, pid): each code reaches its window or activity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class OpenWindowByCodeTest {

    @Test
    fun eachCodeReachesItsWindowOrActivity() {
        ShadowSettings.setCanDrawOverlays(true)
        val game = StackSGame().connectAndLogin("13900000040").bindWindows().loginSuccessInFront()
        val manager = SdkWindowManager.getInstance()
        val started = shadowOf(game.app)
        started.clearNextStartedActivities()

        // only the posted opening runs, and the window goes before it lays out (a coupon window
        // relayouts itself on each layout pass, without end)
        fun open(code: Int, url: String = ""): Any? {
            shadowOf(Looper.getMainLooper()).idle()
            game.window.onOpenWindow(code, "窗口$code", url, StackSGame.PID)
            shadowOf(Looper.getMainLooper()).runOneTask()
            val shown = manager.windows.lastOrNull()
            manager.windows.forEach { manager.windowManager.removeViewImmediate(it) }
            manager.windows.clear()
            return shown
        }

        fun activity(): Intent = started.nextStartedActivity

        assertTrue(open(-1) is MineWindow)
        assertEquals(listOf(0, 1, 2, 3), listOf(5, 11, 16, 17).map { (open(it) as CouponWindow).couponType })
        assertTrue(open(6) is GiftPanelView)
        assertTrue(open(7) is ActivityBenefitList)
        open(9, "https://vip.example/center")
        assertTrue(activity().component!!.className.endsWith("VipWindowActivity"))
        open(10, "https://vip.example/web")
        assertEquals("com.mivarex.gamesdkapp.action.vipweb", activity().action)
        open(13, "https://rank.example/")
        assertTrue(activity().component!!.className.endsWith("PaymentRankActivity"))
        open(11000, "https://vip.example/audit")
        assertTrue(activity().component!!.className.endsWith("SVipAuditWindowActivity"))
        open(12)
        assertTrue(manager.pendingExits.containsKey(StackSGame.PID))

        // an unknown code opens nothing
        assertNull(open(4711))
        assertNull(started.nextStartedActivity)
    }
}
