package com.mivarex.gamesdkapp.activity

import android.content.Intent
import android.view.ViewGroup
import app.bookinfo.ui.MineWindow
import app.core.SdkWindowManager
import app.floatwindow.ui.AppInstallWindow
import app.popup4.VipUpgradeWindow
import com.mivarex.floatwindow.activity.BsOperationActivity
import com.mivarex.gamesdkapp.service.StackSGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Windows carried by activities: a game without overlay permission, and the operation popups. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class BsWindowCarrierActivityTest {

    private fun carry(extra: String, json: String): ViewGroup {
        StackSGame.forgetTheLastRun()
        val intent = Intent("com.mivarex.gamesdkapp.action.BsWindowCarrierActivity")
            .setClass(RuntimeEnvironment.getApplication(), BsWindowCarrierActivity::class.java)
            .putExtra(extra, json)
        val activity = Robolectric.buildActivity(BsWindowCarrierActivity::class.java, intent).setup().get()
        return activity.findViewById(android.R.id.content)
    }

    /** The game's request for window code [type], with its entry and token. */
    private fun request(type: Int): String {
        val entry = """{"appId":"10001","appKey":"key-1","pkgName":"com.demo.game","sharkChannel":"official",""" +
            """"sdkVersionCode":240,"uid":10123,"pid":4242}"""
        return """{"type":$type,"appId":"10001","serviceToken":"{\"nickName\":\"玩家\"}",""" +
            """"sharkGameEntryInfo":${org.json.JSONObject.quote(entry)}}"""
    }

    @Test
    fun theMyPageCodeAndTheInstallPromptAreCarried() {
        val content = carry("request_service_action", request(-1))
        val window = (content.getChildAt(0) as ViewGroup).getChildAt(0)
        assertTrue(window is MineWindow)
        assertEquals("10001", SdkWindowManager.getInstance().appEntries["10123|4242"]!!.appId)
        StackSGame.png(window, "carrier-my-page")

        val install = carry("request_service_action_show_install",
            """{"url":"https://cdn.example/agent.apk","name":"游戏中心","desc":"安装后使用"}""")
        assertTrue((install.getChildAt(0) as ViewGroup).getChildAt(0) is AppInstallWindow)

        // the operation activity runs its queue of popups: here the VIP upgrade
        val upgrade = """{"vipUrl":"https://vip.example/","vipLevel":3,"canAudit":0}"""
        val operations = Robolectric.buildActivity(BsOperationActivity::class.java,
            Intent().putExtra("operateData", """{"SVipUpgrade":${org.json.JSONObject.quote(upgrade)}}""")).setup().get()
        StackSGame.pump(5)
        val popup = (operations.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0)
        assertTrue(popup is VipUpgradeWindow)
        StackSGame.png(popup, "operation-vip-upgrade")
    }

    @Test
    fun aPaymentRequestWithoutPurchaseDataClosesTheCarrier() {
        StackSGame.forgetTheLastRun()
        val intent = Intent("com.mivarex.gamesdkapp.action.BsWindowCarrierActivity")
            .setClass(RuntimeEnvironment.getApplication(), BsWindowCarrierActivity::class.java)
            .putExtra("request_service_action", request(100))
        val activity = Robolectric.buildActivity(BsWindowCarrierActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
    }
}
