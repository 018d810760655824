package com.mivarex.gamesdkapp.service

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import app.core.SdkWindowManager
import com.mivarex.gamecenter.sdk.IGameCenterSDK
import com.mivarex.gamecenter.sdk.entry.SharkGameInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder
import stubs.server.PlatformApiServer

/** A game binds the login/pay service and connects, as the game's SDK does first. */
@RunWith(RobolectricTestRunner::class)
class GameCenterSDKServiceTest {

    @Test
    fun connectServiceRegistersTheGame() {
        val app = RuntimeEnvironment.getApplication()
        // the program builds its API clients once: point them at the stand-in before anything connects
        PlatformApiServer.shared().writeSettings(app.getExternalFilesDir(null))
        // the game: an installed, signed package whose process makes the binder call
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.demo.game"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.demo.game"
                uid = 10123
                nonLocalizedLabel = "演示游戏"
            }
            signatures = arrayOf(Signature("30820122"))
        })
        shadowOf(app.packageManager).setPackagesForUid(10123, "com.demo.game")
        ShadowBinder.setCallingUid(10123)
        ShadowBinder.setCallingPid(4242)
        val intent = Intent("com.mivarex.gamecenter.sdk.IGameCenterSDK")
            .setComponent(ComponentName(app, GameCenterSDKService::class.java))
        val service = Robolectric.buildService(GameCenterSDKService::class.java, intent).create().get()
        val sdk = IGameCenterSDK.Stub.asInterface(service.onBind(intent))
        val info = SharkGameInfo().apply {
            appId = "10001"
            appKey = "key-1"
            setChannel("official")
            sdkVersionCode = 140
        }

        assertEquals(0, sdk.connectService(info, 140))
        assertEquals("10001", SdkWindowManager.getInstance().appId)
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.mivarex.gamecenter.sdk.service.STOP" })
        val entry = SdkWindowManager.getInstance().appEntries["10123|4242"]!!
        assertEquals("com.demo.game", entry.pkgName)
        assertEquals("10001", entry.appId)
    }
}
