package com.mivarex.gamesdkapp.login

import android.content.ComponentName
import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.view.View
import com.mivarex.gamesdkapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The SVIP audit page's login(): the account logs in and its token goes back with result code 10002. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class SVipSimpleLoginActivityTest {

    private val rig = LoginScreenRig()

    private fun start(): SVipSimpleLoginActivity {
        val intent = Intent("com.mivarex.gamesdkapp.SVipSimpleLoginActivity")
        val target = rig.app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.component = ComponentName(target.packageName, target.name)
        return Robolectric.buildActivity(SVipSimpleLoginActivity::class.java, intent).setup().get()
    }

    @Test
    fun smsCodeLoginHandsTheTokenBackToTheAuditPage() {
        val page = start()
        page.findViewById<EditText>(R.id.numbersET).setText("13900000021")
        page.findViewById<View>(R.id.reqSmsCodeTV).performClick()
        rig.await("the SMS code") { rig.server.state.smsCodeFor("13900000021") != null }
        page.findViewById<EditText>(R.id.verificationCodeET_code).setText(rig.server.state.smsCodeFor("13900000021"))
        page.findViewById<View>(R.id.loginBtn).performClick()
        assertEquals(page.getString(R.string.login_sharkcb_agreement_cb_hint), rig.lastToast())

        page.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        page.findViewById<View>(R.id.loginBtn).performClick()
        rig.await("the page to finish") { page.isFinishing }
        val shadow = shadowOf(page)
        assertEquals(SVipSimpleLoginActivity.RESULT_LOGIN, shadow.resultCode)
        assertEquals(0, shadow.resultIntent.getIntExtra("status", -1))
        assertTrue(shadow.resultIntent.getStringExtra("token")!!.startsWith("A"))
    }
}
