package com.mivarex.gamesdkapp.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.children
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.ui.BrowserActivity
import org.robolectric.Robolectric
import app.login.LoginResultCache
import app.login.token.TokenStore
import app.login2.AccountRegistry
import app.logincache.LoginCache
import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamecenter.sdk.protocol.AccountType
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import com.mivarex.gamecenter.sdk.ui.ActionTransfer.DataAction
import com.mivarex.gamesdkapp.data.LoginResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The game's second login: the stored token logs in again, or, refused, leads back to the login screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class ViewForLoginTest {

    private val rig = LoginScreenRig()
    private var routed: DataAction? = null

    /** LoginManager's choice when TokenStore holds the game's account: ViewForLogin, waiting on the router. */
    private fun startWithStoredAccount(): ViewForLogin {
        val action = rig.loginAction().apply { bundle.putBoolean("hasGameAppAccount", TokenStore.load(rig.app, "10086", "") != null) }
        return rig.start(ViewForLogin::class.java, action, ActionTransfer.ActionCallback { routed = it })
    }

    @Test
    fun theStoredTokenLogsInAgainAndBindsThePushAccount() {
        rig.smsLogin("13900000051")
        val first = TokenStore.current.token
        assertEquals(AccountType.AccountType_SHARK, AccountRegistry.getAccountType("10086"))
        startWithStoredAccount()
        rig.await("the router's result") { routed != null }

        val account = rig.server.state.accountOf("13900000051")
        assertEquals(0, routed!!.code)
        assertEquals(account.sharkId, routed!!.bundle.getString("hsId"))
        assertNotEquals(first, routed!!.bundle.getString("token"))
        assertEquals(routed!!.bundle.getString("token"), TokenStore.current.token)
        val push = generateSequence { shadowOf(rig.app).nextStartedService }
            .first { it.action == "com.mivarex.push.service.PushService.action_set_account" }
        assertEquals(account.sharkId, push.getStringExtra("account"))
    }

    @Test
    fun aNewerTokenOfAGameWhoseIdHoldsThisOneIsNotTaken() {
        rig.smsLogin("13900000053")
        val mine = TokenStore.current.token
        // game 110086 logs in later on the same device: its id holds "10086"
        TokenStore.save(rig.app, "110086", AccountType.AccountType_SHARK, LoginInfo().apply { uid = "u110086"; token = "G-other" }, true)
        TokenStore.tokenFile(rig.app, "110086", AccountType.AccountType_SHARK, "u110086").setLastModified(System.currentTimeMillis() + 60_000)
        assertEquals(mine, TokenStore.load(rig.app, "10086", "")!!.token)
    }

    @Test
    fun aTokenThePlatformNoLongerKnowsLeadsBackToTheLoginScreen() {
        rig.smsLogin("13900000052")
        val stored = LoginCache.loginInfoMap.values.first { it.hsID == rig.server.state.accountOf("13900000052").sharkId }
        stored.token = "G-expired"
        TokenStore.save(rig.app, "10086", AccountType.AccountType_SHARK, stored, true)
        startWithStoredAccount()
        rig.await("the login screen") {
            shadowOf(rig.app).peekNextStartedActivity()?.component?.className == PrepareLoginActivitySimple::class.java.name
        }
        assertNull(routed)
        assertTrue(rig.lastToast()!!.startsWith("自动登录失败"))
        assertTrue(LoginCache.loginInfoMap.isEmpty())
    }

    @Test
    fun refusingTheAgreementCancelsTheLogin() {
        val page = rig.start(ViewForLogin::class.java, rig.loginAction(), ActionTransfer.ActionCallback { routed = it })
        // login without the ticked box asks for the agreement; the user declines
        page.binding.confirmButton.performClick()
        assertEquals(View.VISIBLE, page.binding.buttonsBinding.root.visibility)
        page.binding.buttonsBinding.firstButton.performClick()
        rig.await("the page to close") { page.isFinishing }
        assertEquals(ActionTransfer.ActionResult.ACTION_CANCEL, routed!!.result)
        assertEquals(6, routed!!.code)
    }

    @Test
    fun theHistoryListDeletesAnAccountAndSwitchesToAnother() {
        rig.smsLogin("13900000054")
        rig.result = null
        rig.smsLogin("13900000055")
        val kept = rig.server.state.accountOf("13900000055")
        val page = startWithStoredAccount()
        // the 3-second wait shows the account it logs in; the user's tap on the other-accounts link
        // stops that and lists the accounts
        rig.await("the account") { page.binding.titleView.text.isNotEmpty() }
        assertTrue(page.binding.titleView.isShown)
        assertEquals(TokenStore.current.nickname, page.binding.titleView.text.toString())
        shadowOf(page.binding.subtitleView).checkedPerformClick()
        assertFalse(page.handler.hasMessages(page.MSG_AUTO_LOGIN))
        val list = page.binding.recyclerView
        rig.await("the history list") { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(list.isShown)
        assertFalse(page.binding.contentLayout.isShown)

        // edit mode: the account not in use can be deleted
        page.binding.noticeCheckBox.isChecked = true
        rig.await("the delete buttons") { list.findViewHolderForAdapterPosition(1) != null }
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        rows.first { it.findViewById<View>(R.id.deleteButton).visibility == View.VISIBLE }
            .findViewById<View>(R.id.deleteButton).performClick()
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(1, rig.app.filesDir.listFiles()!!.count { it.name.startsWith(".sharkgametokentype_") })

        page.binding.noticeCheckBox.isChecked = false
        rig.await("the kept account") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        rig.await("the router's result") { routed != null }
        assertEquals(kept.sharkId, routed!!.bundle.getString("hsId"))
    }

    @Test
    fun theAccountAppsLogoutAndAPasswordResetClearTheStoredLogin() {
        rig.smsLogin("13900000053")
        rig.app.sendBroadcast(Intent("com.mivarex.bsaccount.broadcast.ACTION.LOGOUT").setPackage(rig.app.packageName))
        rig.await("the logout") { TokenStore.current == null }
        assertTrue(LoginCache.loginInfoMap.isEmpty())

        rig.result = null
        rig.smsLogin("13900000053")
        LoginResultCache.writeCache(LoginResult("S1", "A1", "R1", 3600, false, null))
        val page = rig.start(SimpleLoginActivity::class.java)
        page.findViewById<View>(R.id.tv_other_login_way).performClick()
        page.findViewById<View>(R.id.btn_forgot_password).performClick()
        val reset = shadowOf(page).nextStartedActivity
        assertTrue(reset.getStringExtra("url")!!.contains("/password/reset_page"))
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, reset).setup().get()
        val web = browser.findViewById<FrameLayout>(R.id.rootFL).children.first { it is WebView } as WebView
        // the reset page tells the app that the password changed
        val bridge = shadowOf(web).getJavascriptInterface("bsaBridge")
        bridge.javaClass.getMethod("reLoginForPwdChanged").invoke(bridge)
        rig.await("the recover broadcast") { TokenStore.current == null }
        assertTrue(LoginCache.loginInfoMap.isEmpty())
        assertFalse(LoginResultCache.hasCache())
        assertEquals(Activity.RESULT_OK, shadowOf(browser).resultCode)
    }
}
