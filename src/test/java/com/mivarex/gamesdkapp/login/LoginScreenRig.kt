package com.mivarex.gamesdkapp.login

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.mivarex.gamesdkapp.R
import java.time.Duration
import app.account.util.ThirdPartyAuthManager
import app.config.SdkConfigManager
import app.login2.AccountRegistry
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.entry.SharkGameInfo
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import com.mivarex.gamecenter.sdk.ui.ActionTransfer.ActionResult
import com.mivarex.gamecenter.sdk.ui.ActionTransfer.DataAction
import com.mivarex.gamesdkapp.WindowApplication
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.PlatformApiServer

/**
 * What the login screens' tests share: the platform API stand-in, a connected game, the intent the
 * router (ActionTransfer.startAction) starts a login screen with, and the result the screen
 * broadcasts to the router ("com.mivarex.gamesdkapp.login.ACTION_LOGIN").
 */
class LoginScreenRig : BroadcastReceiver() {
    val app: WindowApplication = WindowApplication.app
    val server: PlatformApiServer = PlatformApiServer.shared().also { it.writeSettings(app.getExternalFilesDir(null)) }
    val entry = SharkGameEntry(SharkGameInfo().apply {
        appId = "10086"
        appKey = "key"
        setChannel("official")
    }).apply {
        pkgName = "com.demo.game"
        uid = 10123
        pid = 4242
    }
    var result: ActionResult? = null
    var code = -1
    var action: DataAction? = null

    init {
        // a new process for the program: the sign-in SDKs' singletons would keep the last test's context
        for (singleton in listOf(ThirdPartyAuthManager::class.java, SdkConfigManager::class.java)) {
            singleton.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        // the game connected: connectService registered it
        AccountRegistry.instance.register(entry)
        LocalBroadcastManager.getInstance(app).registerReceiver(this, IntentFilter("com.mivarex.gamesdkapp.login.ACTION_LOGIN"))
    }

    override fun onReceive(context: Context, intent: Intent) {
        result = intent.getSerializableExtra("mivarex_login_result") as ActionResult
        code = intent.getIntExtra("mivarex_login_code", -1)
        action = intent.getParcelableExtra("mivarex_login_deal_action")
    }

    /** The login action of a game's login(Bundle) with a client id: LoginManager's bundle. */
    fun loginAction() = DataAction(ActionTransfer.createActionTag(entry), ActionTransfer.ActionType.ACTION_LOGIN).apply {
        bundle.putString("clientId", entry.appId)
        bundle.putString("appPackage", entry.pkgName)
        bundle.putString("loginType", "LOGIN")
    }

    /** Starts the screen through ActionTransfer as the router does, then as Android would. */
    fun <T : Activity> start(screen: Class<T>, action: DataAction = loginAction(),
                             router: ActionTransfer.ActionCallback? = null): T {
        ActionTransfer.startAction(app, screen, action, router, true, entry)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Runs the main looper until [done] holds, while requests run on their own threads. */
    fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what (last toast: ${lastToast()})")
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The phone's owner logs in on the SMS page: the game login is stored as the code stores it. */
    fun smsLogin(phone: String) {
        val page = start(SimpleLoginActivity::class.java)
        page.findViewById<EditText>(R.id.numbersET).setText(phone)
        page.findViewById<View>(R.id.reqSmsCodeTV).performClick()
        await("the SMS code") { server.state.smsCodeFor(phone) != null }
        page.findViewById<EditText>(R.id.verificationCodeET_code).setText(server.state.smsCodeFor(phone))
        page.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        page.findViewById<View>(R.id.loginBtn).performClick()
        awaitResult()
    }

    fun awaitResult() = await("the login result") { result != null }

    fun lastToast(): String? = ShadowToast.getLatestToast()?.let {
        ShadowToast.getTextOfLatestToast()?.takeIf { t -> t.isNotEmpty() }
            ?: it.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    fun awaitToast(text: String) = await("toast $text") { lastToast() == text }
}
