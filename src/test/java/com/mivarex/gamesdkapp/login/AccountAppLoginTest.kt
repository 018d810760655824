package com.mivarex.gamesdkapp.login

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import app.data.remote.AccountClientProvider
import app.login.UserProfileFetcher
import app.sdk.util2.SdkLogger
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import com.mivarex.gamecenter.sdk.ui.ActionTransfer.DataAction
import com.mivarex.gamesdkapp.bsapi.EntryActivity
import com.mivarex.gamesdkapp.data.AuthTokenReq
import com.mivarex.gamesdkapp.data.VerificationCodeLoginReq
import com.mivarex.gamesdkapp.data.VerificationCodeReq
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account app signs the user in for the game: its one-time auth code logs the game in. */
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

    @Test
    fun theAccountAppsAuthCodeLogsTheGameIn() {
        shadowOf(rig.app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.mivarex.bsaccount"
            applicationInfo = ApplicationInfo().apply { packageName = "com.mivarex.bsaccount"; enabled = true }
        })
        Robolectric.setupContentProvider(AccountAppProvider::class.java, "com.mivarex.bsaccount.sdk.comm.provider")
        // the account app's own sign-in on the platform
        val api = AccountClientProvider.getInstance().accountClient
        api.sendVerificationCode("official", VerificationCodeReq(86, "13900000061", 1)).blockingFirst()
        val user = api.loginWithCode("official", VerificationCodeLoginReq(86, "13900000061",
            rig.server.state.smsCodeFor("13900000061"), "", 1)).blockingFirst().data

        var routed: DataAction? = null
        val action = rig.loginAction().apply {
            bundle.putString("scope", "user_info")
            bundle.putString("state", "s-61")
            bundle.putBoolean("systemAccountLoggedIn", UserProfileFetcher.getUserProfile(rig.app) != null)
            bundle.putBoolean("accountAppExist", true)
        }
        val page = rig.start(ViewForLogin::class.java, action, ActionTransfer.ActionCallback { routed = it })
        page.binding.agreeCheckBox.isChecked = true
        page.binding.confirmButton.performClick()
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
}
