package com.mivarex.gamesdkapp.push

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.content.ContentProvider
import android.content.ContentValues
import app.analytics.DeviceUtils
import app.popup2.PopupManager
import app.popup.BannerPopup
import app.popup2.PopupGame
import app.popup4.VipUpgradeWindow
import com.mivarex.gamesdkapp.innerweb.WebPageHost
import com.mivarex.gamesdkapp.service.StackSGame
import com.mivarex.push.library.client.PushMessageHandleService
import com.mivarex.push.library.client.ThirdPushMsg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** The push app delivers messages as it does: a broadcast to the manifest receiver, then the handling service. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GamePushReceiverTest {

    private val app = RuntimeEnvironment.getApplication()

    /** No game has bound the windows in this run: a popup waits for one. */
    @Before
    fun freshStart() = StackSGame.forgetTheLastRun()

    /** The push app's broadcast; the acknowledgements the program then sent back. */
    private fun push(data: String, id: String): List<Intent> {
        app.sendBroadcast(Intent("action_dispatch_push_message").setPackage(app.packageName)
            .putExtra("extra_push_message", ThirdPushMsg().apply { mPassThroughData = data; mMsgID = id; mReplay = true } as java.io.Serializable))
        WebPageHost.idle()
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        val handler = started.first { it.component?.className == PushMessageHandleService::class.java.name }
        Robolectric.buildService(PushMessageHandleService::class.java, handler).create().startCommand(0, 1)
        val acks = mutableListOf<Intent>()
        WebPageHost.waitFor {
            generateSequence { shadowOf(app).nextStartedService }
                .filterTo(acks) { it.action == "com.mivarex.push.service.PushService.action_app_received_msg" }
            acks.isNotEmpty()
        }
        return acks
    }

    @Test
    fun notificationMessageIsShownOnceADayAndItsClickOpensTheLink() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val msg = """{"msgId":"m1","msgType":1,"msgValue":{"channelId":"6","title":"新礼包","desc":"今日礼包已上架","url":"https://gift.example/1"}}"""
        val acks = push(msg, "third-1")
        assertEquals("third-1", acks.single().getStringExtra("third_msg"))
        // besides the service's own foreground notification, one in the channel the message names
        val shown = notifications.allNotifications.single { it.channelId == "6" }
        assertEquals("新礼包", shadowOf(shown).contentTitle)

        shown.contentIntent.send()
        WebPageHost.idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://gift.example/1", opened.dataString)

        // the same message again within 24 h: dropped, though still acknowledged
        assertEquals(1, push(msg, "third-2").size)
        assertEquals(1, notifications.allNotifications.count { it.channelId == "6" })
    }

    @Test
    fun vipUpgradeMessageShowsTheUpgradeWindowOverTheLoggedInGame() {
        val game = PopupGame().loggedIn("13900000120")
        game.window.loginSuccess(PopupGame.APP_ID, PopupGame.APP_KEY, PopupGame.PID)
        game.awaitShown(BannerPopup::class.java)
        push("""{"msgId":"m2","msgType":2,"msgValue":{"sharkId":"${game.login.hsID}","vipLevel":4}}""", "third-3")
        val vip = game.awaitShown(VipUpgradeWindow::class.java)
        assertEquals(4, vip.vipUpgradeBean.vipLevel)
        assertNull(PopupManager.getInstance().callback)
        PopupGame.png(vip, "VipUpgradeWindow-push")
    }

    @Test
    fun messageWithoutATypeIsStillAcknowledged() {
        assertEquals("third-4", push("""{"msgId":"m4"}""", "third-4").single().getStringExtra("third_msg"))
    }

    class UdidProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("_udid")).apply { addRow(arrayOf("udid-77")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun deviceIdComesFromThePushAppWhenItAnswers() {
        assertFalse(DeviceUtils.getDeviceInfo().containsKey("udid"))
        Robolectric.buildContentProvider(UdidProvider::class.java)
            .create(ProviderInfo().apply { authority = "com.mivarex.push.provider.UDIDProvider" })
        assertEquals("udid-77", DeviceUtils.getDeviceInfo()["udid"])
        assertTrue(DeviceUtils.getDeviceInfo().containsKey("model"))
    }
}
