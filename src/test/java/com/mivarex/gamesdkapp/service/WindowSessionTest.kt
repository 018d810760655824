package com.mivarex.gamesdkapp.service

import android.view.View
import app.floatview.FloatViewManager
import com.mivarex.gamesdkapp.PermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings

/** A logged-in game's window session: the ball follows the game, window states reach the game. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WindowSessionTest {

    @Test
    fun theBallFollowsTheGameAndWindowStatesReachItsCallback() {
        ShadowSettings.setCanDrawOverlays(true)
        val game = StackSGame().connectAndLogin("13900000010").bindWindows().loginSuccessInFront()
        val ball = FloatViewManager.InstanceHolder.INSTANCE.floatView
        assertNotNull(ball)
        assertEquals(View.VISIBLE, ball.visibility)

        game.window.onMainActivityPause(StackSGame.PID, StackSGame.PKG)
        StackSGame.pump(5)
        assertEquals(View.GONE, ball.visibility)
        game.window.onMainActivityResume(StackSGame.PID, StackSGame.PKG)
        StackSGame.pump(5)
        assertEquals(View.VISIBLE, ball.visibility)

        // the game opens its My page: the window's show reaches the game's callback
        game.window.onOpenWindow(-1, "我的", "", StackSGame.PID)
        StackSGame.pump(10)
        assertTrue(game.windowStatus.any { it[0] == -1 && it[2] == StackSGame.PID })

        game.window.unRegisterWindowCallback(game.callback, StackSGame.PID)
        game.windowStatus.clear()
        game.window.onOpenWindow(-1, "我的", "", StackSGame.PID)
        StackSGame.pump(10)
        assertTrue(game.windowStatus.isEmpty())
    }

    @Test
    fun withoutOverlayPermissionTheGameGetsStatus3AndThePermissionPrompt() {
        ShadowSettings.setCanDrawOverlays(false)
        val game = StackSGame().connectAndLogin("13900000011").bindWindows()
        game.window.onOpenWindow(5, "优惠券", "", StackSGame.PID)
        assertEquals(listOf(5, 3, StackSGame.PID), game.windowStatus.single().toList())
        val started = shadowOf(game.app).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, started.component?.className)
        game.window.loginSuccess(StackSGame.APP_ID, StackSGame.APP_KEY, StackSGame.PID)
        assertEquals(PermissionActivity::class.java.name, shadowOf(game.app).nextStartedActivity.component?.className)
    }
}
