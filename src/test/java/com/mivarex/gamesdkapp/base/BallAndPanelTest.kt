package com.mivarex.gamesdkapp.base

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.features.CloseAreaWindow
import app.features.FeaturesWindow
import app.features.OriginWindow
import app.features.ShakeWindow
import com.mivarex.gamesdkapp.major.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 2: the ball opens the features panel with the stand-in's topics and dots; a drop on the close area hides it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BallAndPanelTest {
    private lateinit var s: GameBarSession

    @After
    fun tearDown() = s.close()

    @Test
    fun ballOpensThePanelAndADropOnTheCloseAreaHidesIt() {
        s = GameBarSession()
        s.game.openWindow(GameBarSession.PID)
        val ball = s.waitFor("ball") { s.window<OriginWindow>() }
        // a fresh player has gifts and coupons waiting: the ball carries a red dot
        s.waitFor("red dot") { ball.findViewById<ImageView>(R.id.iv_badge).takeIf { it.visibility == View.VISIBLE } }
        val panel = s.openPanel()
        val topics = panel.findViewById<RecyclerView>(R.id.recycler)
        assertEquals("礼包", topics.getChildAt(1).findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals(View.VISIBLE, topics.getChildAt(1).findViewById<ImageView>(R.id.iv_badge).visibility)
        s.png(panel, "panel-topics")
        s.touchBall(ball)
        assertFalse(panel.isShown)

        // drag the ball onto the close area: the shake tip asks, and hiding it tells the game (12)
        val closeArea = s.manager.windows.filterIsInstance<CloseAreaWindow>().single()
        s.waitFor("ball idle") { ball.takeIf { it.moveStatus && !it.isExpanded } ?: run { s.touchBall(ball); null } }
        s.touchBall(ball) {
            val image = closeArea.findViewById<View>(R.id.img_close)
            IntArray(2).also { image.getLocationOnScreen(it); it[0] += image.width / 2; it[1] += image.height / 2 }
        }
        val shake = s.waitFor("shake tip") { s.window<ShakeWindow>() }
        s.png(shake, "ball-shake-tip")
        shake.findViewById<Button>(R.id.button_negative).performClick()
        s.waitFor("code 12") { s.codes.takeIf { 12 in it } }
        assertFalse(ball.isShown)
    }
}
