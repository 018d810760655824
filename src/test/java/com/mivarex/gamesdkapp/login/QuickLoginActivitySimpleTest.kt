package com.mivarex.gamesdkapp.login

import android.Manifest
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import app.login.LoginResultCache
import com.mivarex.gamecenter.base.constant.AppConstant
import com.mivarex.gamecenter.sdk.ui.ActionTransfer.ActionResult
import com.mivarex.gamecenter.sdk.ui.ActionTransfer.DataAction
import com.mivarex.gamesdkapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** One-key login: the carrier's token for the device's number logs that number in; else the SMS page opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class QuickLoginActivitySimpleTest {

    private val rig = LoginScreenRig()

    /** The SIM's number, as the one-key login SDK reads it. */
    private fun deviceNumber(number: String?) {
        val device = rig.app
        shadowOf(device).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        shadowOf(device.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setLine1Number(number)
    }

    @Test
    fun theDevicesNumberLogsIn() {
        deviceNumber("13900000031")
        rig.start(QuickLoginActivitySimple::class.java)
        rig.awaitResult()

        assertEquals(ActionResult.ACTION_OK, rig.result)
        val account = rig.server.state.accountOf("13900000031")
        assertEquals(account.sharkId, rig.action!!.bundle.getString("hsId"))
        assertEquals(account.sharkId, LoginResultCache.readCache()!!.sharkId)
    }

    @Test
    fun withoutANumberOrOnOtherNumberTheSmsPageOpensWithTheSameAction() {
        deviceNumber(null)
        val action = rig.loginAction()
        val page = rig.start(QuickLoginActivitySimple::class.java, action)
        rig.await("the SMS page") { shadowOf(rig.app).peekNextStartedActivity() != null || shadowOf(page).peekNextStartedActivity() != null }
        val next = shadowOf(page).nextStartedActivity
        assertEquals(SimpleLoginActivity::class.java.name, next.component!!.className)
        val handed = next.getBundleExtra(AppConstant.BS_SDK_START_ACTION_DATA)!!
            .getParcelable<DataAction>(AppConstant.BS_SDK_ACTION_REQUEST)!!
        assertEquals(action.actionId, handed.actionId)
        assertNull(rig.result)

        val again = rig.start(QuickLoginActivitySimple::class.java)
        again.authV.findViewById<View>(R.id.btn_login_by_code).performClick()
        rig.await("the SMS page") { shadowOf(again).peekNextStartedActivity() != null }
        assertEquals(SimpleLoginActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
