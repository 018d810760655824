package com.mivarex.gamesdkapp.base

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.base.WindowEventListener
import app.features.MarqueeWindow
import app.features.OriginWindow
import app.features.SaleWindow
import com.mivarex.gamesdkapp.data.WindowCallbackInfo
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.ui.AdvertiseWindow
import com.mivarex.gamesdkapp.ui.AllGiftWindow
import com.mivarex.gamesdkapp.ui.HugeAdvertiseWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.GameBarPlayer

/**
 * Job 4: the operator's marquee, notice and banner show when the game opens its windows, by the
 * rules of WindowRuleUtils over the records in GameDatabase; their taps jump where they point.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OperationWindowsTest : GameBarTest() {
    private fun start(appId: String) {
        s = GameBarSession(appId = appId)
        s.installAgent()
    }

    /** The game leaves and opens its windows again. */
    private fun reopen() {
        s.leaveAndReturn()
        s.game.openWindow(GameBarSession.PID)
        s.waitFor("ball") { s.window<OriginWindow>() }
        s.pump(1500)
    }

    @Test
    fun noticeBannerAndMarqueeShowAndJump() {
        start("30001")
        s.game.openWindow(GameBarSession.PID)
        s.png(s.waitFor("marquee") { s.window<MarqueeWindow>() }, "operation-marquee")
        val notice = s.waitFor("notice") { s.window<AdvertiseWindow>() }
        s.png(notice, "operation-notice")
        assertEquals("今晚 0 点至 2 点停服维护，维护后发放补偿。", notice.findViewById<TextView>(R.id.tv_text).text.toString())
        val banner = s.waitFor("banner") { s.window<HugeAdvertiseWindow>() }
        s.png(banner, "operation-banner")
        // 1013: the banner points at all gifts; 1014: the notice's button at the prize mall
        banner.findViewById<View>(R.id.huge_image).performClick()
        s.page<AllGiftWindow>()
        notice.findViewById<View>(R.id.bt_jump).performClick()
        s.page<SaleWindow>()
        assertFalse(s.manager.windows.contains(banner) || s.manager.windows.contains(notice))
    }

    /** Rate 1 shows once per update, rate 3 once a day, by the records the closed windows left. */
    @Test
    fun marqueeShowsOncePerUpdateAndNoticeOnceADay() {
        start("30002")
        s.game.openWindow(GameBarSession.PID)
        s.waitFor("notice") { s.window<AdvertiseWindow>() }.findViewById<View>(R.id.img_close).performClick()
        val marquee = s.waitFor("marquee") { s.window<MarqueeWindow>() }
        // its countdown runs on a timer thread; the end reaches the window list on the main thread
        val manager = marquee.mCallback
        var endedOn: Thread? = null
        marquee.mCallback = object : WindowEventListener {
            override fun onWindowEvent(type: Int, info: WindowCallbackInfo?) {
                if (type == 6) endedOn = Thread.currentThread()
                manager?.onWindowEvent(type, info)
            }
        }
        s.waitFor("marquee done") { s.manager.windows.none { it is MarqueeWindow }.takeIf { it } }
        assertEquals(Looper.getMainLooper().thread, endedOn)
        reopen()
        assertNull(s.window<MarqueeWindow>())
        assertNull(s.window<AdvertiseWindow>())
        GameBarPlayer.publish(s.server, s.appId, "trot", 1, System.currentTimeMillis() / 1000 + 1)
        reopen()
        s.waitFor("republished marquee") { s.window<MarqueeWindow>() }
    }

    /** A banner shown every time stops once the player ticks "never remind", until it is republished. */
    @Test
    fun bannerNeverRemindHoldsUntilTheNextUpdate() {
        start("30003")
        s.game.openWindow(GameBarSession.PID)
        s.waitFor("banner") { s.window<HugeAdvertiseWindow>() }
        GameBarPlayer.publish(s.server, s.appId, "banner", 2, System.currentTimeMillis() / 1000 - 60)
        reopen()
        var banner = s.waitFor("banner again") { s.window<HugeAdvertiseWindow>() }
        banner.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        banner.findViewById<View>(R.id.img_close).performClick()
        s.pump(300)
        reopen()
        assertNull(s.window<HugeAdvertiseWindow>())
        GameBarPlayer.publish(s.server, s.appId, "banner", 2, System.currentTimeMillis() / 1000 + 1)
        reopen()
        s.waitFor("republished banner") { s.window<HugeAdvertiseWindow>() }
    }
}
