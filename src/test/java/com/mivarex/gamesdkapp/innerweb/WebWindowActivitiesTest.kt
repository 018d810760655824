package com.mivarex.gamesdkapp.innerweb

import android.content.Intent
import android.view.View
import app.core.MineMenuListener
import app.webview.bridge2.AppStakeBridge
import app.webview.bridge2.UserStakeBridge
import com.mivarex.gamesdkapp.innerweb.WebPageHost.bindGame
import com.mivarex.gamesdkapp.innerweb.WebPageHost.bridge
import com.mivarex.gamesdkapp.innerweb.WebPageHost.login
import com.mivarex.gamesdkapp.innerweb.WebPageHost.manager
import com.mivarex.gamesdkapp.innerweb.WebPageHost.started
import com.mivarex.gamesdkapp.noble.VipWebUI
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The VIP centre, S-VIP audit, payment rank and real-name setting pages and their bridges. */
@RunWith(RobolectricTestRunner::class)
class WebWindowActivitiesTest {

    @Test
    fun vipCentreAndSVipAuditAnswerTheirPages() {
        bindGame("10002", login("tok-2", "u-2", "S-2", "会员"))
        manager.openVipWindow("https://vip.example/center")
        val vip = started(VipWindowActivity::class.java)
        val vipJs = bridge(vip.webView!!.webView, "sharkInjectedObject") as VipWindowActivity.MyJavascriptInterface
        assertEquals("tok-2", vipJs.getToken())
        vipJs.loadError(404)
        WebPageHost.idle()
        assertEquals(View.VISIBLE, vip.webView!!.networkErrorLayout.visibility)
        WebPageHost.png(vip, "vip-centre-load-error")
        // the page's events reach analytics under 1710030, even when its JSON is broken
        vipJs.vipRecord("{\"page\":\"vip_center\",\"level\":3}")
        vipJs.vipRecord("not json")
        val events = ShadowLog.getLogsForTag("BsEventAgent").filter { it.msg.startsWith("event 1710030 ") }
        assertTrue(events[0].msg.contains("\"page\":\"vip_center\"") && events[0].msg.contains("\"level\":3"))
        assertEquals(2, events.size)
        vipJs.exit()
        assertTrue(vip.isFinishing)

        manager.openSVipAudit("https://vip.example/audit")
        val audit = started(SVipAuditWindowActivity::class.java)
        val web = audit.webView!!.webView
        val auditJs = bridge(web, "SVipManagement") as SVipAuditWindowActivity.BsSVipJavascriptInterface
        assertEquals(-1, auditJs.getAuditStatus())
        val params = JSONObject(auditJs.getSVipAuthParameters())
        assertEquals("2", params.getString("agent"))
        assertFalse(params.getString("pact").isEmpty())
        // the page asks for a login; the login page answers with its result
        auditJs.login()
        val forLogin = shadowOf(audit).nextStartedActivityForResult
        assertEquals("com.mivarex.gamesdkapp.SVipSimpleLoginActivity", forLogin.intent.action)
        shadowOf(audit).receiveResult(forLogin.intent, 10002, Intent().putExtra("status", 1).putExtra("token", "t\"2"))
        assertEquals("javascript:loginFinish('1',\"t\\\"2\")", shadowOf(web).lastEvaluatedJavascript)
        WebPageHost.png(audit, "svip-audit")
        auditJs.exit()
        assertTrue(audit.isFinishing)
    }

    @Test
    fun paymentRankAndRealNameSettingPages() {
        bindGame("10003", login("tok-3", "u-3", "S-3", "排行"))
        manager.openPaymentRank("https://rank.example/pay")
        val rank = started(PaymentRankActivity::class.java)
        val rankJs = bridge(rank.webView!!.webView, "PaymentRank") as PaymentRankActivity.PaymentRankJsInterface
        assertEquals("10003", rankJs.getAppId())
        WebPageHost.png(rank, "payment-rank")
        rankJs.exit()
        assertTrue(rank.isFinishing)

        // the My page's real-name item (8)
        MineMenuListener(manager).onHeadClick(8)
        val auth = started(AuthSettingWindowActivity::class.java)
        assertTrue(shadowOf(auth.webView!!.webView).lastLoadedUrl.endsWith("/account/realname/pg#/"))
        val authJs = bridge(auth.webView!!.webView, "modifyAuthentication") as AuthSettingWindowActivity.AuthJsInterface
        assertEquals("S-3", authJs.getSharkId())
        assertEquals("u-3", authJs.getUid())
        WebPageHost.png(auth, "real-name-setting")
        authJs.exit()
        assertTrue(auth.isFinishing)
    }

    @Test
    fun vipPurchasePageStakesEncryptAndReadTheLogin() {
        bindGame("10004", login("tok-4", "u-4", "S-4", "黑鲨"))
        val intent = Intent("com.mivarex.gamesdkapp.action.vipweb").setClass(RuntimeEnvironment.getApplication(), VipWebUI::class.java)
            .putExtra("url", "https://vip.example/buy").putExtra("title", "会员").putExtra("appId", "10004").putExtra("appKey", "key-1")
        val page = Robolectric.buildActivity(VipWebUI::class.java, intent).setup().get()
        val web = page.darkWebView.webView!!
        val user = bridge(web, "userStake") as UserStakeBridge
        assertEquals("u-4", user.getUid())
        assertEquals("tok-4", user.getToken())
        val stake = bridge(web, "appStake") as AppStakeBridge
        val time = stake.getTimeStamp()!!
        val sealed = stake.encryptData("{\"a\":1}", stake.getSecret(), time)
        assertEquals("{\"a\":1}", stake.decryptData(sealed, stake.getSecret(), time))
        stake.toastShort("购买成功")
        WebPageHost.idle()
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast())
        WebPageHost.png(page, "vip-purchase")
    }

    @Test
    fun aToastWithoutTextFromTheVipPurchasePageShowsNothing() {
        bindGame("10005")
        val intent = Intent().setClass(RuntimeEnvironment.getApplication(), VipWebUI::class.java).putExtra("appId", "10005")
        val page = Robolectric.buildActivity(VipWebUI::class.java, intent).setup().get()
        val stake = bridge(page.darkWebView.webView!!, "appStake") as AppStakeBridge
        stake.toastShort(null)
        stake.toastLong(null)
        WebPageHost.idle()
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bridgesCalledBeforeLoginAnswerEmpty() {
        bindGame("10009")
        MineMenuListener(manager).onHeadClick(8)
        val auth = started(AuthSettingWindowActivity::class.java)
        val authJs = bridge(auth.webView!!.webView, "modifyAuthentication") as AuthSettingWindowActivity.AuthJsInterface
        assertEquals("", authJs.getSharkId())
        assertEquals("", authJs.getUid())
        manager.lifeCycleListener.onItemResult(null, false, 6)
        val inner = bridge(started(InnerWebActivity::class.java).webView!!.webView, "innerweb") as InnerWebActivity.BrowserJsInterface
        assertEquals("", inner.getToken())
        assertEquals("", inner.getHsID())
        assertEquals("", inner.getNickName())
        val intent = Intent().setClass(RuntimeEnvironment.getApplication(), VipWebUI::class.java).putExtra("appId", "10009")
        val page = Robolectric.buildActivity(VipWebUI::class.java, intent).setup().get()
        assertNull((bridge(page.darkWebView.webView!!, "userStake") as UserStakeBridge).getToken())
    }
}
