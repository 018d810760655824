package com.mivarex.gamesdkapp.base

import android.widget.Button
import app.features.ForbidWindow
import app.features.LoginBarWindow
import app.features.OriginWindow
import com.mivarex.gamesdkapp.major.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 1: a game's session calls on GameWindowInterface reach the legacy windows, and codes go back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameWindowSessionTest : GameBarTest() {
    @Test
    fun sessionCallsShowHideAndCloseTheWindows() {
        s = GameBarSession()
        s.game.openWindow(GameBarSession.PID)
        s.png(s.waitFor("ball") { s.window<OriginWindow>() }, "session-ball")

        s.game.loginState(0)
        val bar = s.waitFor("login bar") { s.manager.overlayWindow?.takeIf { it.isAttachedToWindow } }
        s.png(bar, "session-login-bar")
        s.game.loginState(1)
        s.pump(2500)
        assertFalse(bar.isAttachedToWindow)
        val ball = s.waitFor("ball after login") { s.window<OriginWindow>() }

        s.game.showOffLineWindow("网络连接已断开，请检查网络", GameBarSession.PID)
        val tip = s.waitFor("offline tip") { s.window<ForbidWindow>() }
        s.png(tip, "session-offline-tip")
        tip.findViewById<Button>(R.id.button_confirm).performClick()
        assertFalse(s.manager.windows.contains(tip))

        s.game.hideWindow(GameBarSession.PID)
        s.waitFor("ball hidden") { ball.takeIf { !it.isShown } }
        s.game.showWindow(GameBarSession.PID)
        s.waitFor("ball shown") { ball.takeIf { it.isShown } }
        s.game.screenRotate()
        s.game.operateWindow(999)
        val newBall = s.waitFor("ball alone") { s.window<OriginWindow>()?.takeIf { it !== ball } }
        assertNotSame(ball, newBall)
        assertTrue(s.game.deviceId.isNotEmpty())

        s.game.showForbidWindow("该账号已被禁止登录")
        val forbid = s.waitFor("forbid window") { s.window<ForbidWindow>() }
        s.png(forbid, "session-forbid")
        s.waitFor("code 5 after the count-down", 6000) { s.codes.takeIf { 5 in it } }
        assertEquals(listOf(1001, 5), s.codes)
        assertTrue(s.manager.windows.isEmpty())
    }

    @Test
    fun withoutOverlayPermissionOnlyCode9GoesBack() {
        s = GameBarSession(overlay = false)
        s.game.openWindow(GameBarSession.PID)
        s.game.loginState(0)
        s.waitFor("code 9") { s.codes.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(9), s.codes)
        assertTrue(s.manager.windows.isEmpty())
    }
}
