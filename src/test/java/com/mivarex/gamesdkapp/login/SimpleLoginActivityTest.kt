package com.mivarex.gamesdkapp.login

import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import app.logincache.LoginCache
import app.login.token.TokenStore
import com.blankj.utilcode.util.EncryptUtils
import com.mivarex.gamecenter.sdk.ui.ActionTransfer.ActionResult
import com.mivarex.gamesdkapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The phone login page: SMS code and password login end with the game login and its stored token. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class SimpleLoginActivityTest {

    private val rig = LoginScreenRig()

    private fun SimpleLoginActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun SimpleLoginActivity.click(id: Int) = findViewById<android.view.View>(id).performClick()

    @Test
    fun smsCodeLoginEndsWithTheGameLogin() {
        val page = rig.start(SimpleLoginActivity::class.java)
        page.type(R.id.numbersET, "13900000011")
        page.click(R.id.reqSmsCodeTV)
        rig.await("the SMS code") { rig.server.state.smsCodeFor("13900000011") != null }
        page.type(R.id.verificationCodeET_code, rig.server.state.smsCodeFor("13900000011"))
        page.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        page.click(R.id.loginBtn)
        rig.awaitResult()

        assertEquals(ActionResult.ACTION_OK, rig.result)
        val bundle = rig.action!!.bundle
        val account = rig.server.state.accountOf("13900000011")
        assertEquals(account.uid, bundle.getString("uid"))
        assertEquals(account.sharkId, bundle.getString("hsId"))
        val token = bundle.getString("token")
        assertEquals(token, TokenStore.current.token)
        assertEquals(token, LoginCache.loginInfoMap["10086_${account.uid}"]!!.token)
        assertTrue(page.isFinishing)
    }

    @Test
    fun passwordLoginAndAWrongPassword() {
        // the phone's owner signed up with a code and later set a password elsewhere
        rig.smsLogin("13900000012")
        rig.server.state.accountOf("13900000012").password = EncryptUtils.encryptMD5ToString("secret8").lowercase()
        rig.result = null

        val page = rig.start(SimpleLoginActivity::class.java)
        page.click(R.id.tv_other_login_way)
        page.type(R.id.numbersET, "13900000012")
        page.type(R.id.et_pwd, "wrong")
        page.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        page.click(R.id.loginBtn)
        rig.await("the mismatch dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNull(rig.result)

        ShadowDialog.getLatestDialog().dismiss()
        page.type(R.id.et_pwd, "secret8")
        page.click(R.id.loginBtn)
        rig.awaitResult()
        assertEquals(ActionResult.ACTION_OK, rig.result)
        assertEquals(rig.server.state.accountOf("13900000012").sharkId, rig.action!!.bundle.getString("hsId"))
    }

    @Test
    fun wrongCodeEmptyPhoneAndAnUntickedAgreementAreRefused() {
        val page = rig.start(SimpleLoginActivity::class.java)
        page.click(R.id.loginBtn)
        assertEquals(page.getString(R.string.login_sharkcb_agreement_cb_hint), rig.lastToast())

        page.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        page.type(R.id.verificationCodeET_code, "123456")
        page.click(R.id.loginBtn)
        assertEquals(page.getString(R.string.phone_number_empty), rig.lastToast())

        page.type(R.id.numbersET, "13900000013")
        page.click(R.id.reqSmsCodeTV)
        rig.await("the SMS code") { rig.server.state.smsCodeFor("13900000013") != null }
        val sent = rig.server.state.smsCodeFor("13900000013")
        page.type(R.id.verificationCodeET_code, if (sent == "123456") "654321" else "123456")
        page.click(R.id.loginBtn)
        rig.await("the wrong-code dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNull(rig.result)
        assertNotNull(rig.server.state.smsCodeFor("13900000013"))
    }

    @Test
    fun backCancelsTheLogin() {
        val page = rig.start(SimpleLoginActivity::class.java)
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun startedWithoutTheLoginActionThePageReportsCode4AndCloses() {
        val page = Robolectric.buildActivity(SimpleLoginActivity::class.java,
            Intent(rig.app, SimpleLoginActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ActionResult.ACTION_OK, rig.result)
        assertEquals(4, rig.code)
        assertTrue(page.isFinishing)
    }
}
