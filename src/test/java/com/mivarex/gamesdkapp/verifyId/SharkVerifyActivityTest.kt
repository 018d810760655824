package com.mivarex.gamesdkapp.verifyId

import android.content.Intent
import android.os.Bundle
import app.data.remote.AccountClientProvider
import app.data.remote.ServiceClientProvider
import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.entry.SharkGameInfo
import com.mivarex.gamecenter.sdk.protocol.ServiceToken
import com.mivarex.gamesdkapp.data.AuthTokenReq
import com.mivarex.gamesdkapp.data.LoginReq
import com.mivarex.gamesdkapp.data.Result
import com.mivarex.gamesdkapp.data.VerificationCodeLoginReq
import com.mivarex.gamesdkapp.data.VerificationCodeReq
import com.mivarex.gamesdkapp.data.source.remote.ServiceRemoteDataSource
import com.mivarex.gamesdkapp.innerweb.WebPageHost
import com.mivarex.gamesdkapp.innerweb.WebPageHost.bindGame
import com.mivarex.gamesdkapp.innerweb.WebPageHost.manager
import f.d.e.verify.VerifyWebFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.PlatformApiServer
import stubs.server.WebEndpoints

/** A game starts the real-name page; when the page closes, the certification and heart-beat are fetched. */
@RunWith(RobolectricTestRunner::class)
class SharkVerifyActivityTest {

    /** A player logs in by SMS and the game "10086" gets its token (as the login flow does). */
    private fun gameLogin(server: PlatformApiServer, phone: String): LoginInfo {
        val account = AccountClientProvider.getInstance().accountClient
        account.sendVerificationCode("official", VerificationCodeReq(86, phone, 1)).blockingFirst()
        val user = account.loginWithCode("official",
            VerificationCodeLoginReq(86, phone, server.state.smsCodeFor(phone), "imei", 1)).blockingFirst().data
        val grant = account.requestAuthToken("official", AuthTokenReq("10086", "", "s1", null, 1),
            user.sharkId, user.accessToken).blockingFirst().data
        val service = ServiceRemoteDataSource.getInstance(ServiceClientProvider.instance!!)
        return (runBlocking { service.sdkLogin("official", LoginReq(grant.code, "10086", "key"), "1") }
                as Result.Success<LoginInfo>).data
    }

    private fun openVerify(code: Int): SharkVerifyActivity {
        val info = Bundle().apply {
            putString("_url", "https://account.example/realname")
            putInt("_code", code)
            putString("_actionType", "login")
        }
        val intent = Intent().setClass(RuntimeEnvironment.getApplication(), SharkVerifyActivity::class.java)
            .putExtra("_bundle_info", info)
        return Robolectric.buildActivity(SharkVerifyActivity::class.java, intent).setup().get()
    }

    @Test
    fun closingThePageFetchesTheCertificationAndPlayStatus() {
        val app = RuntimeEnvironment.getApplication()
        val server = PlatformApiServer.shared()
        server.writeSettings(app.getExternalFilesDir(null))
        val login = gameLogin(server, "13800000131")
        bindGame("10086", login)
        manager.appEntries = hashMapOf("1|1" to SharkGameEntry(SharkGameInfo().apply { appId = "10086"; appKey = "key" }))

        val page = openVerify(200)
        WebPageHost.idle()
        val web = page.verifyFragment.webView.getWebView()
        assertEquals("https://account.example/realname", shadowOf(web).lastLoadedUrl)
        val js = WebPageHost.bridge(web, "authentication") as VerifyWebFragment.JsBridge
        assertEquals(login.uid, js.getUid())
        assertEquals(login.hsID, js.getSharkId())
        WebPageHost.png(page, "real-name-check")

        // the page's form certifies the player as an adult, then the player closes the page
        WebEndpoints.certify(server, login.token, 20, "张三", "110101200601010018")
        page.onBackPressed()
        WebPageHost.waitFor { page.isFinishing }
        val token = ServiceToken.getToken(app, "10086")
        assertTrue(token.isCertified)
        assertEquals(20, token.age)
        assertEquals(1, token.playStatus)
    }

    @Test
    fun closingAFailedPageReportsFailure() {
        bindGame("10087")
        val page = openVerify(404)
        WebPageHost.idle()
        // no one has logged in: the page's bridge answers empty ids
        val js = WebPageHost.bridge(page.verifyFragment.webView.getWebView(), "authentication") as VerifyWebFragment.JsBridge
        assertEquals("", js.getUid())
        assertEquals("", js.getSharkId())
        page.onBackPressed()
        WebPageHost.idle()
        assertTrue(page.isFinishing)
        assertFalse(page.verifyFragment.isAdded)
    }
}
