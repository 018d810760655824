package com.mivarex.gamesdkapp.base

import android.view.View
import app.features.ExitConfirmWindow
import app.features.MultipleExitWindow
import app.features.OriginWindow
import app.features.SingleExitWindow
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.ui.AdvertiseWindow
import com.mivarex.gamesdkapp.ui.HugeAdvertiseWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.GameBarPlayer

/** Job 5: showExitWindow opens the exit prompt that the game's promotions call for; its buttons answer the game. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExitWindowsTest : GameBarTest() {
    @Test
    fun leavingFromTheExitPromptClosesTheWindowsAndTellsTheGame() {
        s = GameBarSession(appId = "20001")
        s.game.openWindow(GameBarSession.PID)
        s.waitFor("ball") { s.window<OriginWindow>() }
        // the opening's notice and banner come when their answers do: leaving closes them too
        s.waitFor("notice and banner") { s.window<AdvertiseWindow>()?.let { s.window<HugeAdvertiseWindow>() } }
        s.game.showExitWindow(GameBarSession.PID)
        val prompt = s.waitFor("exit prompt") { s.window<MultipleExitWindow>() }
        s.png(prompt, "exit-multiple")
        prompt.findViewById<View>(R.id.button_negative).performClick()
        s.waitFor("code 2") { s.codes.takeIf { 2 in it } }
        assertEquals(listOf(1001, 2), s.codes)
        assertTrue("windows left: ${s.manager.windows.map { it?.javaClass?.simpleName }}", s.manager.windows.isEmpty())
    }

    /** Two promoted games or more: the list; one: the single prompt; none: the plain confirmation. Staying answers 3. */
    @Test
    fun exitPromptFollowsThePromotionCount() {
        s = GameBarSession(appId = "20002")
        s.game.openWindow(GameBarSession.PID)
        s.waitFor("ball") { s.window<OriginWindow>() }
        s.game.showExitWindow(GameBarSession.PID)
        s.waitFor("multiple") { s.window<MultipleExitWindow>() }.findViewById<View>(R.id.button_positive).performClick()
        GameBarPlayer.promote(s.server, s.appId, 1)
        s.game.showExitWindow(GameBarSession.PID)
        val single = s.waitFor("single") { s.window<SingleExitWindow>() }
        s.png(single, "exit-single")
        single.findViewById<View>(R.id.button_positive).performClick()
        GameBarPlayer.promote(s.server, s.appId, 0)
        s.game.showExitWindow(GameBarSession.PID)
        val confirm = s.waitFor("confirm") { s.window<ExitConfirmWindow>() }
        s.png(confirm, "exit-confirm")
        confirm.findViewById<View>(R.id.button_negative).performClick()
        s.waitFor("code 2") { s.codes.takeIf { 2 in it } }
        assertEquals(listOf(1001, 3, 3, 2), s.codes)
    }
}
