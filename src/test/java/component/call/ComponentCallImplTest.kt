package component.call

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.config.cache.ServiceConfigCache
import app.core.LoggedInGame
import app.core.SdkWindowManager
import app.coupon.view.CouponTabsView
import app.coupon.view.CouponWindow
import app.coupon.view.OpenAppActionClick
import com.mivarex.gamecenter.sdk.floatwindow.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SVIP row over the coupons asks the application's component call to open the game's SVIP web page. */
@RunWith(RobolectricTestRunner::class)
class ComponentCallImplTest {

    @Test
    fun theSvipRowOpensTheGamesSvipWebPage() {
        val game = LoggedInGame("13900000130")
        game.open(5)
        val pager = game.shown(CouponWindow::class.java).findViewById<ViewPager>(R.id.coupon_view_pager)
        val list = (pager.getChildAt(0) as CouponTabsView).uncollectedList
        game.started.clear()
        // the click that BlackVipAdLoader sets on the banner's buy button
        View(list.context).apply { setOnClickListener(OpenAppActionClick(list)) }.performClick()
        // the game starts the page for the service
        val web = game.started.single()
        assertEquals("com.mivarex.gamesdkapp.noble.VipWebUI", web.component!!.className)
        assertEquals(ServiceConfigCache.InstanceHolder.instance.getConfig(LoggedInGame.APP_ID).blackVipH5, web.getStringExtra("url"))
        assertEquals(LoggedInGame.APP_ID, web.getStringExtra("appId"))
        // an action without an appId, or of another code, opens nothing
        SdkWindowManager.getInstance().pendingWindow.onError(game.app, 1, "{}")
        SdkWindowManager.getInstance().pendingWindow.onError(game.app, 2, "{\"appId\":\"10001\"}")
        assertEquals(1, game.started.size)
    }
}
