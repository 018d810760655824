package com.mivarex.gamesdkapp.innerweb

import android.content.ComponentName
import android.content.Intent
import com.mivarex.gamesdkapp.innerweb.WebPageHost.bindGame
import com.mivarex.gamesdkapp.innerweb.WebPageHost.bridge
import com.mivarex.gamesdkapp.innerweb.WebPageHost.login
import com.mivarex.gamesdkapp.innerweb.WebPageHost.manager
import com.mivarex.gamesdkapp.innerweb.WebPageHost.started
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The My page's privacy item opens the inner web page; the page reads the player through its bridge. */
@RunWith(RobolectricTestRunner::class)
class InnerWebActivityTest {

    @Test
    fun privacyItemOpensThePageAndItsBridgeAnswers() {
        val app = RuntimeEnvironment.getApplication()
        bindGame("10001", login("tok-1", "u-1", "S-1", "玩家"))
        // the My page reports its privacy item (6) through the window manager's life-cycle listener
        manager.lifeCycleListener.onItemResult(null, false, 6)
        val page = started(InnerWebActivity::class.java)
        val web = page.webView!!.webView
        assertEquals("https://docs.example/res/doc/privacy_gameservices.html?region=cn&lang=zh_CN",
            shadowOf(web).lastLoadedUrl)

        val js = bridge(web, "innerweb") as InnerWebActivity.BrowserJsInterface
        assertEquals("玩家", js.getNickName())
        assertEquals("S-1", js.getHsID())
        assertEquals("tok-1", js.getToken())
        assertEquals("10001", js.getAppId())
        js.toastShort("已复制")
        WebPageHost.idle()
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
        js.launchDial("10086")
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:10086", dial.dataString)
        js.jumpToDownload("https://dl.example/game.apk")
        assertEquals("https://dl.example/game.apk", shadowOf(app).nextStartedActivity.dataString)
        js.jumpToDownload("")
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // the page's events reach analytics marked as from the page; one without data is dropped
        js.reportEvent("""{"event_id":1710040,"event_data":"{\"item\":\"privacy\"}"}""")
        js.reportEvent("""{"event_id":1710041}""")
        val events = ShadowLog.getLogsForTag("BsEventAgent").filter { it.msg.startsWith("event 17100") }
        assertTrue(events.single().msg.contains("\"report_from\":\"h5\"") && events[0].msg.contains("\"item\":\"privacy\""))
        WebPageHost.png(page, "inner-web")
        // a link opens the app it names; an app that is not installed gets the download window instead
        js.link("""{"pkgName":"com.demo.game","clsName":"com.demo.game.Main","extras":[{"key":"level","type":"I","value":"3"}]}""")
        val game = shadowOf(app).nextStartedActivity
        assertEquals(ComponentName("com.demo.game", "com.demo.game.Main"), game.component)
        assertEquals(3, game.getIntExtra("level", 0))
        shadowOf(app).checkActivities(true)
        js.link("""{"pkgName":"com.demo.other","clsName":"com.demo.other.Main","appName":"其它游戏","downloadUrl":"https://dl.example/other.apk"}""")
        val install = shadowOf(app).nextStartedActivity
        assertEquals("com.mivarex.gamesdkapp.action.BsWindowCarrierActivity", install.action)
        assertTrue(install.getStringExtra("request_service_action_show_install")!!.contains("https://dl.example/other.apk"))
    }
}
