package com.mivarex.gamesdkapp.login

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import app.data.remote.AccountClientProvider
import app.login.UserProfileFetcher
import app.sdk.util2.SdkLogger
import app.util.SdkUtils
import bsa.sdk.api.BsaWebConfig
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import com.mivarex.gamecenter.sdk.ui.ActionTransfer.DataAction
import com.mivarex.gamesdkapp.bsapi.EntryActivity
import com.mivarex.gamesdkapp.data.AuthTokenReq
import com.mivarex.gamesdkapp.data.VerificationCodeLoginReq
import com.mivarex.gamesdkapp.data.VerificationCodeReq
import oauth.sdk.web.AuthWebActivity
import oauth.sdk.web.AuthWebActivityBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account app signs the user in for the game: its one-time auth code logs the game in. Without
 * the app, the account host's web page (AuthWebActivity) does the same.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class AccountAppLoginTest {

    /** The account app's provider: the signed-in user's profile and a token for the SDK. */
    class AccountAppProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            when (uri.lastPathSegment) {
                "getUserProfile" -> MatrixCursor(arrayOf("nickName", "avatar")).apply { addRow(arrayOf("账号用户", "")) }
                else -> MatrixCursor(arrayOf("token")).apply { addRow(arrayOf("bsa-" + args?.firstOrNull())) }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private val rig = LoginScreenRig()
    private val api = AccountClientProvider.getInstance().accountClient
    private var routed: DataAction? = null

    /** The user signs in on the platform (in the account app or on its web page). */
    private fun signIn(phone: String) = api.run {
        sendVerificationCode("official", VerificationCodeReq(86, phone, 1)).blockingFirst()
        loginWithCode("official", VerificationCodeLoginReq(86, phone, rig.server.state.smsCodeFor(phone), "", 1)).blockingFirst().data
    }

    /** The router opens ViewForLogin as LoginManager does when a system account is signed in; the user agrees. */
    private fun confirmOnViewForLogin(): ViewForLogin {
        Robolectric.setupContentProvider(AccountAppProvider::class.java, "com.mivarex.bsaccount.sdk.comm.provider")
        val action = rig.loginAction().apply {
            bundle.putString("scope", "user_info")
            bundle.putString("state", "s-61")
            bundle.putString("redirect_uri", "https://game.example/auth")
            bundle.putBoolean("systemAccountLoggedIn", UserProfileFetcher.getUserProfile(rig.app) != null)
            bundle.putBoolean("accountAppExist", SdkUtils.isPackageEnabled("com.mivarex.bsaccount"))
        }
        val page = rig.start(ViewForLogin::class.java, action, ActionTransfer.ActionCallback { routed = it })
        page.binding.agreeCheckBox.isChecked = true
        page.binding.confirmButton.performClick()
        return page
    }

    private fun nextStarted(className: String) = generateSequence { shadowOf(rig.app).nextStartedActivity }
        .first { it.component?.className == className }

    @Test
    fun theAccountAppsAuthCodeLogsTheGameIn() {
        shadowOf(rig.app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.mivarex.bsaccount"
            applicationInfo = ApplicationInfo().apply { packageName = "com.mivarex.bsaccount"; enabled = true }
        })
        val user = signIn("13900000061")
        confirmOnViewForLogin()
        val request = generateSequence { shadowOf(rig.app).nextStartedActivity }
            .first { it.component?.packageName == "com.mivarex.bsaccount" }
        assertEquals("bsa-10086", request.getStringExtra("_bsa_cmd_token"))

        // the account app answers at bsapi/EntryActivity with a code the platform gave it for this game
        val code = api.requestAuthToken("official", AuthTokenReq("10086", "", null, null), user.sharkId, user.accessToken)
            .blockingFirst().data.code
        val content = "bsa://sendresp?appid=10086"
        val answer = Intent(rig.app, EntryActivity::class.java)
            .putExtra("bsa_token_key", "com.mivarex.bsa.openapi.token")
            .putExtra("_bsa_cmd_content", content)
            .putExtra("_bsa_cmd_sdkVersion", 6)
            .putExtra("_bsa_cmd_appPackage", "com.mivarex.bsaccount")
            .putExtra("_bsa_cmd_checksum", SdkLogger.buildChecksum(content, 6, "com.mivarex.bsaccount"))
            .putExtra("_bsapi_cmd_type", 1)
            .putExtra("_bsapi_baseresp_errcode", 0)
            .putExtra("_bsapi_authcmd_resp_token", code)
        Robolectric.buildActivity(EntryActivity::class.java, answer).setup()
        rig.await("the router's result") { routed != null }

        assertEquals(0, routed!!.code)
        assertEquals(user.sharkId, routed!!.bundle.getString("hsId"))
    }

    @Test
    fun withoutTheAccountAppTheAuthWebPagesCodeLogsTheGameInAndBackStaysOnViewForLogin() {
        val user = signIn("13900000062")
        val page = confirmOnViewForLogin()
        // no account app: the account host's authorize page opens in AuthWebActivity
        var intent = nextStarted(AuthWebActivity::class.java.name)
        val url = intent.getStringExtra("url")!!
        assertTrue(url, url.startsWith(BsaWebConfig.authorizeUrl + "?") && url.contains("client_id=10086"))
        var web: AuthWebActivityBase = Robolectric.buildActivity(AuthWebActivity::class.java, intent).setup().get()
        // the user backs out of the page: the answer at EntryActivity restores the login panel
        web.onBackPressed()
        Robolectric.buildActivity(EntryActivity::class.java, nextStarted(EntryActivity::class.java.name)).setup()
        assertEquals(View.VISIBLE, page.binding.root.visibility)
        assertNull(routed)

        page.binding.confirmButton.performClick()
        intent = nextStarted(AuthWebActivity::class.java.name)
        web = Robolectric.buildActivity(AuthWebActivity::class.java, intent).setup().get()
        // the page asks the bridge for a WeChat or QQ sign-in: without those apps it is told it failed
        val bridge = shadowOf(web.webView).getJavascriptInterface("bsaAuth") as AuthWebActivityBase.JsBridge
        bridge.getWechatAuthCode()
        assertEquals("请先安装应用", rig.lastToast())
        assertEquals("javascript:WeChatAuthorizationFailed()", shadowOf(web.webView).lastLoadedUrl)
        bridge.getQQAccessToken()
        assertEquals("javascript:QQAuthorizationFailed()", shadowOf(web.webView).lastLoadedUrl)

        // the user signs in on the page, which gets a code for the game (/api/auth/code/v2) and
        // goes to the redirect address with it
        val code = api.requestAuthToken("official", AuthTokenReq("10086", "https://game.example/auth", "s-61", "user_info"),
            user.sharkId, user.accessToken).blockingFirst().data.code
        val redirect = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://game.example/auth?code=$code&state=s-61")
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(web.webView).webViewClient.shouldOverrideUrlLoading(web.webView, redirect))
        assertTrue(web.isFinishing)
        Robolectric.buildActivity(EntryActivity::class.java, nextStarted(EntryActivity::class.java.name)).setup()
        rig.await("the router's result") { routed != null }

        assertEquals(0, routed!!.code)
        assertEquals(user.sharkId, routed!!.bundle.getString("hsId"))
    }
}
