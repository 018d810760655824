package com.mivarex.gamesdkapp.login

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.login.LoginResultCache
import com.mivarex.gamecenter.sdk.ui.ActionTransfer.ActionResult
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** QQ, WeChat, Weibo and Xiaomi sign-ins on the login page; a first one binds a phone on LinkPhoneActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class ThirdPartyLoginTest {

    private val rig = LoginScreenRig()

    private fun install(pkg: String) = shadowOf(rig.app.packageManager).installPackage(PackageInfo().apply {
        packageName = pkg
        applicationInfo = ApplicationInfo().apply { packageName = pkg; enabled = true }
    })

    private fun page(): SimpleLoginActivity = rig.start(SimpleLoginActivity::class.java).also {
        it.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
    }

    /** Taps a vendor icon: 0 xiaomi, 1 wechat, 2 qq, 3 weibo. */
    private fun SimpleLoginActivity.tapVendor(position: Int) {
        ShadowToast.reset()
        val list = findViewById<RecyclerView>(R.id.login_vendor_list)
        rig.await("the vendor icons") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * The QQ or Weibo app answers the sign-in activity the page started. Robolectric keeps every
     * started activity on that stack, the page's own start included, so this waits for the request
     * to the other app on top: the Weibo SDK starts it from a worker thread.
     */
    private fun SimpleLoginActivity.answer(resultCode: Int, data: Intent?) {
        ShadowToast.reset()
        rig.await("the sign-in app") {
            shadowOf(this).peekNextStartedActivityForResult()?.intent?.`package`.let { it != null && it != packageName }
        }
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, resultCode, data)
    }

    /** The WeChat app hands its SendAuth.Resp to WXEntryActivity through the WeChat SDK's own channel. */
    private fun wechatAnswers(resp: SendAuth.Resp) {
        ShadowToast.reset()
        resp.transaction = "transaction_wechat_auth_bsaccount"
        val wechat = object : ContextWrapper(rig.app) {
            override fun getPackageName() = "com.tencent.mm"
        }
        MMessageActV2.send(wechat, MMessageActV2.Args().apply {
            targetPkgName = rig.app.packageName
            targetClassName = WXEntryActivity::class.java.name
            content = "weixin://sendresp"
            bundle = android.os.Bundle().also { resp.toBundle(it) }
        })
        val answer = generateSequence { shadowOf(rig.app).nextStartedActivity }
            .first { it.component?.className == WXEntryActivity::class.java.name }
        // WeChat marks the messages it sends
        Robolectric.buildActivity(WXEntryActivity::class.java, answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token")).setup()
    }

    private fun linkPhoneOpened(page: SimpleLoginActivity): Pair<Intent, LinkPhoneActivity> {
        rig.await("the link phone page") {
            shadowOf(page).peekNextStartedActivityForResult()?.intent?.component?.className == LinkPhoneActivity::class.java.name
        }
        val intent = shadowOf(page).nextStartedActivityForResult.intent
        return intent to Robolectric.buildActivity(LinkPhoneActivity::class.java, intent).setup().get()
    }

    @Test
    fun aFirstQqSignInBindsAPhoneThenTheSameQqAccountLogsInDirectly() {
        install("com.tencent.mobileqq")
        val page = page()
        page.tapVendor(2)
        page.answer(Activity.RESULT_OK, Intent().putExtra("account", "qq-700001"))
        val (linkIntent, link) = linkPhoneOpened(page)
        assertEquals(3, linkIntent.getIntExtra("platform", -1))

        link.findViewById<EditText>(R.id.numbersET).setText("13900000041")
        link.findViewById<View>(R.id.reqSmsCodeTV).performClick()
        rig.await("the SMS code") { rig.server.state.smsCodeFor("13900000041") != null }
        link.findViewById<EditText>(R.id.verificationCodeET).setText(rig.server.state.smsCodeFor("13900000041"))
        // a user's tap: the button is shown and enabled
        shadowOf(link.findViewById<View>(R.id.loginBtn)).checkedPerformClick()
        rig.await("the bound login") { link.isFinishing }
        shadowOf(page).receiveResult(linkIntent, shadowOf(link).resultCode, shadowOf(link).resultIntent)
        rig.awaitResult()
        val account = rig.server.state.accountOf("13900000041")
        assertEquals(ActionResult.ACTION_OK, rig.result)
        assertEquals(account.sharkId, rig.action!!.bundle.getString("hsId"))

        rig.result = null
        val again = page()
        again.tapVendor(2)
        again.answer(Activity.RESULT_OK, Intent().putExtra("account", "qq-700001"))
        rig.awaitResult()
        assertEquals(account.sharkId, rig.action!!.bundle.getString("hsId"))
        assertEquals(account.sharkId, LoginResultCache.readCache()!!.sharkId)
    }

    @Test
    fun wechatsAnswerAtWXEntryActivityGoesToBindingOrFails() {
        val page = page()
        wechatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        rig.await("the WeChat failure") { rig.lastToast() == page.getString(R.string.login_failed) }
        wechatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "77wx01.1" })
        assertEquals(2, linkPhoneOpened(page).first.getIntExtra("platform", -1))
        assertNull(rig.result)
    }

    @Test
    fun weiboQqAndXiaomiCancelAndErrorStayOnThePageAndASignInGoesToBinding() {
        install("com.sina.weibo")
        install("com.tencent.mobileqq")
        val page = page()
        page.tapVendor(3)
        page.answer(Activity.RESULT_CANCELED, null)
        rig.await("the Weibo cancel") { rig.lastToast() == page.getString(2131624150) }
        page.tapVendor(3)
        page.answer(Activity.RESULT_OK, Intent().putExtra("uid", "5800001"))
        val (linkIntent, link) = linkPhoneOpened(page)
        assertEquals(4, linkIntent.getIntExtra("platform", -1))
        // the user backs out of binding: the login page stays
        link.onBackPressed()
        shadowOf(page).receiveResult(linkIntent, shadowOf(link).resultCode, shadowOf(link).resultIntent)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(link).resultCode)
        assertFalse(page.isFinishing)

        page.tapVendor(2)
        page.answer(Activity.RESULT_CANCELED, null)
        rig.await("the QQ cancel") { rig.lastToast() == page.getString(R.string.msg_login_cancel) }
        page.tapVendor(2)
        page.answer(Activity.RESULT_FIRST_USER, Intent().putExtra("error", "denied"))
        rig.await("the QQ error") { rig.lastToast() == page.getString(R.string.login_failed) }

        page.tapVendor(0)
        rig.await("the Xiaomi error") { rig.lastToast() == page.getString(R.string.login_failed) }
        shadowOf(AccountManager.get(rig.app)).addAccount(Account("mi-user-1", "com.xiaomi"))
        page.tapVendor(0)
        assertEquals(1, linkPhoneOpened(page).first.getIntExtra("platform", -1))
        assertNull(rig.result)
    }
}
