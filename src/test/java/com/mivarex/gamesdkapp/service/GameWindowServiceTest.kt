package com.mivarex.gamesdkapp.service

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import app.features.OriginWindow
import com.mivarex.gamesdkapp.BSUserInfo
import com.mivarex.gamesdkapp.CodeCallbackInterface
import com.mivarex.gamesdkapp.GameWindowInterface
import com.mivarex.gamesdkapp.base.BSWindowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import stubs.server.PlatformApiServer
import java.util.concurrent.TimeUnit

/** A game binds GameWindowService and opens its windows, as the game's SDK does. */
@RunWith(RobolectricTestRunner::class)
class GameWindowServiceTest {
    private val codes = mutableListOf<Int>()

    /** The windows go as the game's process leaves them: the next test's session finds none. */
    @After
    fun closeWindows() = BSWindowManager.getInstance().destroyAll()

    private fun bindAsGame(): GameWindowInterface {
        val app = RuntimeEnvironment.getApplication()
        // the program builds its API client once, from the hosts it reads first: the stand-in's
        PlatformApiServer.shared().writeSettings(app.getExternalFilesDir(null))
        val intent = Intent().setComponent(ComponentName(app, GameWindowService::class.java))
        val service = Robolectric.buildService(GameWindowService::class.java, intent).create().get()
        val game = GameWindowInterface.Stub.asInterface(service.onBind(intent))
        game.registerCodeCallback(object : CodeCallbackInterface.Stub() {
            override fun onCodeBack(code: Int) {
                codes.add(code)
            }
            override fun goWeb(url: String?) {}
            override fun startActivity(packageName: String?, className: String?, extras: Bundle?) {}
            override fun clearDataAndExit(packageName: String?, flags: Int) {}
        }, 42)
        game.bindUserInfo(BSUserInfo("token-1", "10001", "key-1", "shark-1", "", "玩家", "com.demo.game", 1, 0, 100))
        return game
    }

    @Test
    fun openWindowShowsTheBallWhenOverlaysAreAllowed() {
        ShadowSettings.setCanDrawOverlays(true)
        bindAsGame().openWindow(42)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertEquals(listOf(1001), codes)
        assertTrue(BSWindowManager.getInstance().windows.any { it is OriginWindow })
    }

    @Test
    fun openWindowWithoutOverlayPermissionTellsTheGame() {
        ShadowSettings.setCanDrawOverlays(false)
        bindAsGame().openWindow(42)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertEquals(listOf(9), codes)
    }
}
