package com.mivarex.gamesdkapp.service

import android.content.ComponentName
import android.content.Intent
import app.core.SdkWindowManager
import com.mivarex.gamecenter.sdk.serviceapp.BsWindowInterface
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A game binds the service windows and hands over its ids, as the game's SDK does. */
@RunWith(RobolectricTestRunner::class)
class BsGameCenterWindowServiceTest {

    @Test
    fun bindSdkInfoHandsTheGameToTheWindowManager() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setComponent(ComponentName(app, BsGameCenterWindowService::class.java))
        val service = Robolectric.buildService(BsGameCenterWindowService::class.java, intent).create().get()
        val window = BsWindowInterface.Stub.asInterface(service.onBind(intent))

        window.bindSdkInfo("10001", "key-1", 42, "official")

        val manager = SdkWindowManager.getInstance()
        assertEquals("10001", manager.appId)
        assertEquals("key-1", manager.appKey)
        assertEquals("official", manager.bsChannel)
        assertEquals("10001", manager.gameInfos[42]?.appId)
        // no game of this pid has registered through the login service yet: no float ball
        assertEquals(0, window.floatBallAble())
    }
}
