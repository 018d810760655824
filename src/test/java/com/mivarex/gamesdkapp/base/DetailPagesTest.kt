package com.mivarex.gamesdkapp.base

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.detail.SpaceDetailWindow
import app.features.FeedbackWindow
import app.features.MineWindow
import app.features.SaleWindow
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.ui.ActivityWindow
import com.mivarex.gamesdkapp.ui.AllGiftWindow
import com.mivarex.gamesdkapp.ui.BookGameWindow
import com.mivarex.gamesdkapp.ui.MySaleWindow
import com.mivarex.gamesdkapp.ui.PayHistoryWindow
import com.mivarex.gamesdkapp.ui.SaleReceivedWindow
import com.mivarex.gamesdkapp.ui.ToastWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.GameBarPlayer

/** Job 3: the panel's topics and the My centre open their detail pages on the stand-in's data. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailPagesTest : GameBarTest() {
    private fun rows(page: View) = page.findViewById<RecyclerView>(R.id.recycler)

    private fun detailPng(name: String) = s.png(s.manager.windows.filterIsInstance<SpaceDetailWindow>().single(), name)

    private fun back(page: View) {
        page.findViewById<View>(R.id.img_back).performClick()
        s.pump(100)
    }

    @Test
    fun topicsAndMyCentreOpenTheirPages() {
        s = GameBarSession()
        GameBarPlayer.paidOrder(s.server, s.token, 600)
        GameBarPlayer.book(s.server, s.token, "星海远征")
        s.installAgent()

        // 21: all gifts; the first one is claimed and its key shows, with a toast (22)
        var panel = s.openPanel()
        s.tapTopic(panel, 1)
        val gifts = s.page<AllGiftWindow>(3)
        rows(gifts).getChildAt(0).findViewById<ImageView>(R.id.gift_operate_image).performClick()
        s.waitFor("claimed key") { gifts.data[0].CDKey.takeIf { it.isNotEmpty() } }
        s.waitFor("toast") { s.window<ToastWindow>() }
        detailPng("detail-21-all-gifts")
        back(gifts)

        // 23: prize mall; a coupon of this game is received, another is exchanged by its code
        panel = s.openPanel()
        s.tapTopic(panel, 2)
        val mall = s.page<SaleWindow>()
        val pager = mall.findViewById<ViewGroup>(R.id.view_pager)
        val mine = s.waitFor("this game's coupons") {
            (0 until pager.childCount).map { pager.getChildAt(it) }.filterIsInstance<MySaleWindow>().firstOrNull()
                    ?.takeIf { rows(it).childCount == 2 }
        }
        rows(mine).getChildAt(0).findViewById<View>(R.id.bt_receive_coupon).performClick()
        s.waitFor("coupon received") { mine.data[0].takeIf { it.IsReceived } }
        mine.findViewById<EditText>(R.id.edit).setText(s.server.state.newCouponCode(s.appId))
        mine.findViewById<View>(R.id.tv_exchange).performClick()
        s.waitFor("exchanged coupon") { mine.data.takeIf { it.size == 3 } }
        detailPng("detail-23-prize-mall")
        back(mall)

        // 14: My centre -> pay history (106), booked games (107), my coupons (103)
        panel = s.openPanel()
        panel.findViewById<View>(R.id.rl_mine).performClick()
        val my = s.page<MineWindow>()
        s.waitFor("certification") { my.findViewById<TextView>(R.id.tv_mine).text.takeIf { it == "未认证" } }
        detailPng("detail-14-my-centre")
        my.findViewById<View>(R.id.rl_pay).performClick()
        s.page<PayHistoryWindow>(1).also { detailPng("detail-pay-history"); back(it) }
        my.findViewById<View>(R.id.rl_book).performClick()
        s.page<BookGameWindow>(1).also { detailPng("detail-booked-games"); back(it) }
        my.findViewById<View>(R.id.rl_sale).performClick()
        s.page<SaleReceivedWindow>(2).also { detailPng("detail-my-coupons"); back(it) }
        back(my)

        // 17: feedback; copying the QQ number toasts (18)
        panel = s.openPanel()
        s.tapTopic(panel, 3)
        val feedback = s.page<FeedbackWindow>()
        feedback.findViewById<View>(R.id.tv_copy_qq).performClick()
        s.waitFor("toast") { s.window<ToastWindow>() }
        detailPng("detail-17-feedback")
        back(feedback)

        // 20: activities; a tap jumps to the game (24) through the game's goWeb
        panel = s.openPanel()
        s.tapTopic(panel, 0)
        val acts = s.page<ActivityWindow>(2)
        detailPng("detail-20-activities")
        rows(acts).getChildAt(0).performClick()
        val url = s.waitFor("goWeb") { s.webUrls.firstOrNull() }
        assertTrue(url, url.endsWith("/act/" + acts.data[0].FeedID))
        assertEquals(listOf(1001), s.codes)
    }
}
