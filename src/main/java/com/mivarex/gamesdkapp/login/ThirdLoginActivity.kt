/*
 * Runs third-party sign-in (QQ, Weibo, WeChat, Xiaomi) for a game entry and reports the outcome as
 * a local broadcast. onCreate reads the launch bundle and exits early with code 4 if the action or
 * game entry is missing. Otherwise it copies the OAuth-style parameters into fields, builds the
 * subclass's content and vendor panel, registers two receivers and starts the presenter. The
 * authVia* methods and showProgress start an SDK sign-in, and a successful one hands its token or
 * code to presenter.showRegisterDialog. Presenter callbacks then end in onLoginSuccess, a failure
 * broadcast, or a detour through the phone-link screen.
 */
package com.mivarex.gamesdkapp.login

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.OperationCanceledException
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.SdkUtils
import app.analytics.AnalyticsUtil
import app.di.DataRepositories
import app.login.CloseSystemDialogReceiver
import app.login.DialogSingleConfirm
import app.login.LoginView
import app.login.LoginView2
import app.login.ThirdLoginErrorRunnable
import app.login.ThirdLoginFinishRunnable
import app.login.VendorListAdapter
import app.login.WechatAuthReceiver
import app.login.WeiboTokenRunnable
import app.game.sdk.login.decoration.VendorItemDecoration
import app.account.util.ThirdPartyAuthManager
import com.mivarex.analyticssdk.BsEventAgent
import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamecenter.base.constant.AppConstant
import com.mivarex.gamecenter.sdk.entry.SharkAccountInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.ui.ActionTransfer.ActionResult
import com.mivarex.gamecenter.sdk.ui.ActionTransfer.DataAction
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.data.LoginResult
import com.mivarex.gamesdkapp.data.Result
import com.mivarex.gamesdkapp.data.XMAuthException
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.auth.WbConnectErrorMessage
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.xiaomi.account.openauth.XMAuthericationException
import com.xiaomi.account.openauth.XiaomiOAuthorize
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Subclasses provide initContentView and isAgreementAccepted. Unless showThirdVendorsPanel is
 * overridden, initContentView must set thirdContentView, because that lateinit is read right after
 * it in onCreate.
 */
abstract class ThirdLoginActivity : AppCompatActivity(), LoginView2, ActivityCompat.OnRequestPermissionsResultCallback {

    companion object {
        const val REQUEST_CODE_LINK_PHONE = 0
        private const val TAG = "ThirdLoginActivity"
    }

    lateinit var localBroadcastManager: LocalBroadcastManager
    var dataAction: DataAction? = null
    var gameEntry: SharkGameEntry? = null
    lateinit var wechatAuthReceiver: BroadcastReceiver
    lateinit var systemDialogReceiver: CloseSystemDialogReceiver
    lateinit var thirdContentView: View

    /**
     * Only permission results with this code are logged in onRequestPermissionsResult; any other
     * code goes to super.
     */
    private val REQUEST_PERMISSION_CODE = 100
    lateinit var presenter: LoginView
    /**
     * clientId and appPackage both being non-empty is what turns on isPasswordMode. onCreate
     * overwrites them from the action bundle, where a missing key gives null.
     */
    var clientId: String? = ""
    var appPackage: String? = ""
    var scope: String? = ""
    var state: String? = null
    var redirectUri: String = ""
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Read from the action bundle, empty if absent, and only passed through to
     * presenter.launchGame.
     */
    var loginCode = ""

    override fun onData(data: LoginView) {
        presenter = data
    }

    /**
     * errorCode is forwarded unchanged as the broadcast's login code, so the receiver sees the
     * presenter's own error number.
     */
    override fun showTip(errorCode: Int, errMsg: String) {
        SdkUtils.logInfoService("ThirdLoginActivity@login err = [$errorCode, $errMsg]")
        sendLoginResult(ActionResult.ACTION_FAIL, errorCode)
        finish()
    }

    open fun showLoginFailed() {
        ToastUtils.showShort(getString(R.string.login_failed))
    }

    override fun showUnsupportedVersion() {
        LogUtils.w("ThirdLoginActivity", "current version do NOT support")
    }

    override fun clearInput() {
        ToastUtils.showShort(R.string.clear_input)
    }

    override fun hideKeyboard() {
        ToastUtils.showShort(R.string.tips_got_it)
    }

    /**
     * Without a game entry there is nothing to launch. It then sends ACTION_OK with code 4, the
     * same pair onCreate sends for missing input, and closes. clientFuid is not used.
     */
    override fun startThirdPartyLogin(token: String, clientFuid: String?, status: Int) {
        Log.i(TAG, "auth ok = $status")
        val appInfo = gameEntry
        if (appInfo == null) {
            sendLoginResult(ActionResult.ACTION_OK, 4)
            finish()
        } else {
            presenter.launchGame(token, appInfo, status, loginCode)
        }

    }

    override fun enableLoginButton() {

    }

    override fun showSmsSentToast() {
        ToastUtils.showShort(R.string.msg_login_verify_sms_code)
    }

    /**
     * userChoice is ignored; any call broadcasts ACTION_FAIL with errorCode and closes the
     * activity.
     */
    override fun setSwitchState(errorCode: Int, userChoice: Boolean) {
        Log.i(TAG, "auth err = $errorCode")
        sendLoginResult(ActionResult.ACTION_FAIL, errorCode)
        finish()
    }

    /**
     * Opens LinkPhoneActivity rather than showing an error, passing the platform number i and
     * unionId. In password mode the OAuth parameters go too, so that screen can finish the same
     * request; its answer comes back in onActivityResult.
     */
    override fun showError(i: Int, unionId: String) {
        Log.i(TAG, "go bind phone")
        // 1001: request code of the link phone page
        startActivityForResult(Intent(this, LinkPhoneActivity::class.java).apply {
            putExtra("platform", i)
            putExtra("unionId", unionId)
            putExtra("bsChannel", gameEntry?.sharkChannel)
            if (isPasswordMode) {
                putExtra("clientId", clientId)
                putExtra("appPackage", appPackage)
                putExtra("scope", scope)
                putExtra("state", state)
                putExtra("redirect_uri", redirectUri)
            }
        }, 1001)
        onAuthStarted()
    }

    /**
     * The account fields are written into the caller's DataAction bundle, and sendLoginResult then
     * puts that same dataAction in the broadcast intent. The class loader is set first so the
     * SharkAccountInfo parcelable can be read back. accountType is the argument, not a loginInfo
     * field. With a null dataAction nothing is copied, but ACTION_OK with code 0 is still sent.
     */
    override fun onLoginSuccess(accountType: Int, loginInfo: LoginInfo) {
        SdkUtils.logInfoService("ThirdLoginActivity@login success[$accountType]")
        dataAction?.let {
            val info = SharkAccountInfo(loginInfo.uid, loginInfo.session, loginInfo.nickname)
            it.bundle.classLoader = SharkAccountInfo::class.java.classLoader
            it.bundle.putParcelable("account", info)
            it.bundle.putString("token", loginInfo.token)
            it.bundle.putString("uid", loginInfo.uid)
            it.bundle.putInt("certificationType", loginInfo.certificationType)
            it.bundle.putBoolean("isCertified", loginInfo.isCertified)
            it.bundle.putBoolean("canLogin", loginInfo.isCanLogin)
            it.bundle.putString("antiIndulgenceMsg", loginInfo.antiIndulgenceMsg)
            it.bundle.putInt("interval", loginInfo.interval)
            it.bundle.putString("hsId", loginInfo.hsID)
            it.bundle.putInt("vipLevel", loginInfo.vipLevel)
            it.bundle.putInt("expCount", loginInfo.expCount)
            it.bundle.putInt("nextLevelExp", loginInfo.nextLevelExp)
            it.bundle.putString("headUrl", loginInfo.headImg)
            it.bundle.putInt("accountType", accountType)
            it.bundle.putInt("age", loginInfo.age)
            it.bundle.putInt("playStatus", loginInfo.playStatus)
            it.bundle.putInt("certStatus", loginInfo.certStatus)
            it.bundle.putBoolean("isBlackVip", loginInfo.isBlackVip)
        }
        sendLoginResult(ActionResult.ACTION_OK, 0)
        finish()
    }

    /**
     * super is not called, so Back never closes the activity by itself; it only asks the presenter
     * to dismiss its dialog.
     */
    override fun onBackPressed() {
        presenter.dismissDialog()
    }

    /**
     * Handled like Back; returning true marks the up navigation as consumed.
     */
    override fun onNavigateUp(): Boolean {
        presenter.dismissDialog()
        return true
    }

    /**
     * QQ SDK login handler
     */
    @Suppress("OverridingDeprecatedMember")
    private val qqListener = object : IUiListener {
        // Expects a JSONObject with openid and access_token. getString throws if either key is
        // missing, which lands in the catch and shows the failure toast. A non-empty token sets
        // the openid on a QQ client from ThirdPartyAuthManager and goes to showRegisterDialog as
        // platform 3 (Xiaomi uses 1). onFlowFinished runs on every path, including after the
        // hand-off.
        override fun onComplete(response: Any?) {
            if (response is JSONObject) {
                try {
                    val openId = response.getString("openid")
                    val token = response.getString("access_token")
                    val thirdPartyAuthManager = ThirdPartyAuthManager.getInstance(this@ThirdLoginActivity)
                    val tencent = thirdPartyAuthManager.createQqClient()
                    if (!TextUtils.isEmpty(token)) {
                        tencent.openId = openId
                        presenter.showRegisterDialog(3, token, null, gameEntry?.sharkChannel ?: "")
                    } else {
                        hideLoadingView()
                        showLoginFailed()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    hideLoadingView()
                    showLoginFailed()
                }
                Log.e(TAG, "login success for qq")
            } else {
                hideLoadingView()
                showLoginFailed()
            }
            onFlowFinished()
        }

        // A user cancel gets its own toast instead of the login-failed one.
        override fun onCancel() {
            hideLoadingView()
            ToastUtils.showShort(getString(R.string.msg_login_cancel))
            onFlowFinished()
        }

        override fun onError(uiError: UiError?) {
            Log.e(TAG, "qq login error: $uiError")
            hideLoadingView()
            showLoginFailed()
            onFlowFinished()
        }
    }

    /**
     * The Weibo SDK is started from a worker thread in showProgress. Each callback posts to
     * mainHandler so its UI work runs on the main thread.
     */
    private val weiboListener = object : WbAuthListener {
        // The runnable receives the token, this listener and the activity, and runs on the main
        // thread.
        override fun onSuccess(token: Oauth2AccessToken?) {
            mainHandler.post(WeiboTokenRunnable(token, this, this@ThirdLoginActivity))
        }

        // Cancel and failure post different runnables: ThirdLoginErrorRunnable here and
        // ThirdLoginFinishRunnable on failure.
        override fun cancel() {
            mainHandler.post(ThirdLoginErrorRunnable(this@ThirdLoginActivity))
        }

        override fun onFailure(wbConnectErrorMessage: WbConnectErrorMessage?) {
            mainHandler.post(ThirdLoginFinishRunnable(this@ThirdLoginActivity))
        }
    }

    /**
     * Called in onCreate after the window flags are set, and before the drag handle is inflated
     * and the vendor panel is built.
     */
    protected abstract fun initContentView()

    /**
     * Overridable so subclasses can supply their own receiver. onCreate registers it for the
     * WeChat auth action, as not exported on API 33 and above.
     */
    protected open fun createWechatAuthReceiver(): BroadcastReceiver = WechatAuthReceiver(this)

    /**
     * Does nothing if the layout has no login_vendor_list. Taps are ignored until the agreement is
     * accepted. Accepted taps on the four known vendors are recorded with a short icon key, for
     * example "xiaomi" maps to "mi". Unknown names skip the record, and every accepted tap goes to
     * presenter.showToast with the vendor name.
     */
    protected open fun showThirdVendorsPanel() {
        thirdContentView.findViewById<RecyclerView>(R.id.login_vendor_list)?.let {
            it.setHasFixedSize(true)
            val thirdVendorsLayoutManager = LinearLayoutManager(applicationContext)
            thirdVendorsLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            it.layoutManager = thirdVendorsLayoutManager
            it.adapter = VendorListAdapter(this) { vendorName ->
                if (!isAgreementAccepted) return@VendorListAdapter
                val iconUrl = when (vendorName) {
                    "xiaomi" -> "mi"
                    "wechat" -> "wechat"
                    "qq" -> "qq"
                    "weibo" -> "weibo"
                    else -> {
                        null
                    }
                }
                iconUrl?.also {
                    AnalyticsUtil.reportSdkRecordForEntry(1710022L, hashMapOf("icon_url" to it), gameEntry)
                }
                presenter.showToast(vendorName)
            }
            // Spacing between vendor items is 20 dp, converted to pixels for the decoration.
            it.addItemDecoration(VendorItemDecoration(SdkUtils.dpToPx(20f)))
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Starts Weibo sign-in on a new plain thread, whose callbacks return through weiboListener.
     * The loading view and onAuthStarted run at once on the calling thread, without waiting for
     * that thread.
     */
    override fun showProgress() {
        thread {
            ThirdPartyAuthManager.getInstance(this@ThirdLoginActivity).loginWeibo(this@ThirdLoginActivity, weiboListener)
        }
        showLoading()
        onAuthStarted()
    }

    protected open fun onAuthStarted() {
    }

    /**
     * The WeChat result does not come to a listener here; it arrives as a broadcast to
     * wechatAuthReceiver. Loading shows only when loginWechat returns true, and a false return
     * shows nothing.
     */
    override fun authViaWechat() {
        if (ThirdPartyAuthManager.getInstance(this).isWechatInstalled()) {
            if (ThirdPartyAuthManager.getInstance(this).loginWechat()) {
                showLoading()
            }
        } else {
            ToastUtils.showShort(getString(R.string.tip_wechat_unavailable))
        }
    }

    /**
     * Unlike WeChat, a false return from loginQq counts as a failure. The QQ result comes back
     * through onActivityResult under code 11101 and is routed to qqListener.
     */
    override fun authViaQq() {
        if (ThirdPartyAuthManager.getInstance(this).isQqInstalled()) {
            if (ThirdPartyAuthManager.getInstance(this).loginQq(this, qqListener)) {
                showLoading()
                onAuthStarted()
            } else {
                showLoginFailed()
            }
        } else {
            ToastUtils.showShort(getString(R.string.tip_wechat_unavailable))
        }
    }

    /**
     * Starts the Xiaomi OAuth code flow and reads client.result inside
     * withContext(Dispatchers.IO), so the wait stays off the main thread. Each outcome is folded
     * into a Result. Back on Main, a non-empty code goes to showRegisterDialog as platform 1,
     * while an error, empty code or exception hides loading and shows the failure toast.
     * showLoading is called after the block is handed to launchInGlobalScope.
     */
    override fun authViaXiaomi() {
        val authorize = XiaomiOAuthorize()
        authorize.setAppId(2882303761519197558L)
        authorize.setRedirectUrl("http://account.example/account/sdk/mi_callback")
        authorize.setUseSystemAccountLogin(true)
        authorize.setSkipConfirm(true)
        val client = authorize.startGetOAuthCode(this)
        SdkUtils.launchInGlobalScope(Dispatchers.Main) {
            try {
                val result = withContext(Dispatchers.IO) {
                    try {
                        val result = client.result
                        if (result.hasError()) {
                            Result.Error(XMAuthException(result.errorMessage))
                        } else {
                            Result.Success(data = result) ?: Result.Error(XMAuthException("empty code"))
                        }
                    } catch (e: OperationCanceledException) {
                        e.printStackTrace()
                        Result.Error(XMAuthException(e.message, true))
                    }  catch (e: XMAuthericationException) {
                        e.printStackTrace()
                        Result.Error(XMAuthException(e.message))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Result.Error(XMAuthException(e.message))
                    }
                }
                if (result is Result.Success) {
                    val result = result.data
                    val code = result.code

                    if (code != null && code.isNotEmpty()) {
                        presenter.showRegisterDialog(1, code, null, gameEntry?.sharkChannel ?: "")
                    } else {
                        hideLoadingView()
                        showLoginFailed()
                    }
                } else {
                    (result as Result.Error).exception.printStackTrace()
                    hideLoadingView()
                    showLoginFailed()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                hideLoadingView()
                showLoginFailed()
            }
        }
        showLoading()
    }

    override fun hideProgress() {

    }

    /**
     * Tapping outside also closes this dialog. Confirm only dismisses it and leaves the activity
     * open, as does showLoginPage's dialog.
     */
    override fun showLoginFailedDialog() {
        DialogSingleConfirm(this).also {
            it.dialog.setCanceledOnTouchOutside(true)
            it.setTitle(getString(R.string.login_failed))
            it.setContent(getString(R.string.verification_code_error))
            it.setConfirmListener(LoginFailedDismissListener(it))

        }.show()

    }

    override fun showLoginPage() {
        DialogSingleConfirm(this).also {
            it.dialog.setCanceledOnTouchOutside(true)
            it.setTitle(getString(R.string.login_failed))
            it.setContent(getString(R.string.account_password_mismatch))
            it.setConfirmListener(PasswordMismatchDismissListener(it))

        }.show()
    }

    /**
     * Sends an analytics event with the caller's appPackage (this app's own package if null) and
     * the account id, then records step 3. In password mode the request continues through
     * presenter.onAccountLogin. isPasswordMode has already ruled out a null clientId, so the !!
     * cannot throw. Outside password mode it ends with ACTION_FAIL code 4. accessToken and
     * refreshToken are not used.
     */
    override fun reportLogin(sharkId: String, accessToken: String, refreshToken: String, loginPlatform: Int) {
        Log.i(TAG, "postLoggedIn")
        try {
            val jsonObject = JSONObject()//传递参数
            jsonObject.put("package", appPackage ?: packageName)
            jsonObject.put("account", sharkId)
            jsonObject.put("oauth", "false")
            jsonObject.put("page", 1)
            BsEventAgent.getInstance(this.applicationContext).onEvent(1610000L, jsonObject.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AnalyticsUtil.reportStep(3, 3, 1, dataAction, gameEntry)
        if (isPasswordMode) {
            AnalyticsUtil.reportStep(4, 3, 1, dataAction, gameEntry)
            presenter.onAccountLogin(clientId!!, redirectUri, state, scope, loginPlatform, gameEntry?.sharkChannel ?: "")
        } else {
            setSwitchState(4, false)
            finish()
            LogUtils.e(TAG, "empty params")
        }
    }

    override fun onLoginStarted() {
        val currentTimeInMillis = System.currentTimeMillis()
    }

    /**
     * TextUtils.isEmpty treats null as empty, so this is true only when both values are non-null
     * and non-empty. It decides whether the phone-link intent carries the OAuth extras and whether
     * reportLogin continues or fails.
     */
    override val isPasswordMode: Boolean
        get() = !TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(appPackage)

    /**
     * Checked on every vendor tap; while false, the tap does nothing.
     */
    protected abstract val isAgreementAccepted: Boolean

    override fun disableLoginButton() {
    }

    override fun hideCountdown() {
    }

    override fun onDismissed() {
        ToastUtils.showShort(R.string.tip_agreement_shown)
    }

    override fun clearNumberInput() {
    }

    override fun hideClearButton() {
    }

    override fun showClearButton() {
    }

    override fun showNormalSmsButton() {
    }

    override fun showCountdown(seconds: Int?) {
    }

    /**
     * Hook called by each qqListener callback and by the phone-link result; empty by default.
     */
    open fun onFlowFinished() {
    }

    override fun close() {
        Log.i(TAG, "close")
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0)
        finish()
    }

    protected open fun showLoading() {
        getLoadingView()?.also {
            it.visibility = View.VISIBLE
        }

    }

    /**
     * Searches the whole decor view, so it finds loadingLayout in whatever layout initContentView
     * set. It returns null if there is none, and showLoading and hideLoadingView then do nothing.
     */
    protected fun getLoadingView(): View? {
        return window?.decorView?.findViewById(R.id.loadingLayout)
    }

    override fun hideLoadingView() {
        getLoadingView()?.also {
            it.visibility = View.GONE
        }
    }

    /**
     * Request 1001 is the phone-link screen, and loading is cleared and onFlowFinished called
     * before the result is checked. On RESULT_OK with null data it just returns, without a
     * broadcast. Any other request goes to the QQ SDK (only for 11101), then the Weibo SSO handler
     * if one exists, then super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1001) {
            hideLoadingView()
            onFlowFinished()
            if (resultCode == Activity.RESULT_OK) {
                Log.i(TAG, "link phone success[$requestCode]")
                if (data == null) {
                    Log.i(TAG, "link phone success but missed value[$requestCode]")
                    return
                }
                val sharkId = data.getStringExtra("sharkId") ?: ""
                val currentRefreshToken = data.getStringExtra("accessToken") ?: ""
                val checkToken = data.getStringExtra("refreshToken") ?: ""
                // The platform defaults to -1 when the extra is absent.
                val platform = data.getIntExtra("platform", -1)
                val loginResult = data.getParcelableExtra<LoginResult>("loginResult")
                // All three strings must be non-empty and a LoginResult present; otherwise only a
                // generic error toast shows and the activity stays open.
                if (TextUtils.isEmpty(sharkId) || TextUtils.isEmpty(currentRefreshToken) || TextUtils.isEmpty(checkToken) || loginResult == null) {
                    ToastUtils.showShort(R.string.msg_internal_error)
                } else {
                    presenter.onLoginResult(loginResult)
                    reportLogin(sharkId, currentRefreshToken, checkToken, platform)
                }
            } else {
                hideLoadingView()
                Log.i(TAG, "not link phone")
            }
        } else {
            // 11101: QQ login request code
            if (requestCode == 11101) {
                Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
            }
            ThirdPartyAuthManager.getInstance(this).ssoHandler?.authorizeCallBack(requestCode, resultCode, data)
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Order matters here. The fields are filled from the bundle before initContentView and the
     * presenter use them. The content view exists before showThirdVendorsPanel looks up the vendor
     * list. Both early exits return before any receiver is registered, which is why onDestroy
     * checks isInitialized.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // The presenter is built from this view and the account repository.
        val repo = DataRepositories.getAccountRepository(applicationContext)
        // presenter is lateinit and assigned nowhere in this class. The presenter.start() call
        // below relies on it being set by this point.
        SignupLoginPresenter(this, repo)
        val bundle = intent.getBundleExtra(AppConstant.BS_SDK_START_ACTION_DATA)
        // A missing outer bundle leaves both action and gameEntry null, which takes the first
        // early exit.
        val action = if (bundle != null) {
            dataAction = bundle.getParcelable(AppConstant.BS_SDK_ACTION_REQUEST)
            gameEntry = bundle.getParcelable<SharkGameEntry>("app")
            bundle.getBoolean(AppConstant.BS_SDK_MANUAL_LOGIN)
            dataAction
        } else {
            null
        }

        // A missing action or game entry is reported as ACTION_OK with code 4 and recorded as a
        // failed step 2 before closing. This happens before any UI is built.
        if (action == null) {
            Log.i(TAG, "在login页面因为da传空导致的登录失败")
            sendLoginResult(ActionResult.ACTION_OK, 4)
            AnalyticsUtil.reportStep(2, 3, 2, dataAction, gameEntry, 4, "Action为空")
            finish()
            return
        }
        if (gameEntry == null) {
            Log.i(TAG, "在login页面因为app传空导致的登录失败")
            sendLoginResult(ActionResult.ACTION_OK, 4)
            AnalyticsUtil.reportStep(2, 3, 2, dataAction, gameEntry, 4, "appInfo为空")
            finish()
            return
        }
        // Set before reading so parcelables in the action bundle unmarshal with the SDK classes'
        // loader.
        action.bundle?.classLoader = SharkGameEntry::class.java.classLoader

        val loginTypeStr = action.bundle.getString("accountType")
        clientId = action.bundle.getString("clientId")
        appPackage = action.bundle.getString("appPackage")
        scope = action.bundle.getString("scope")
        state = action.bundle.getString("state")
        // redirect_uri and loginCode default to empty, while the other strings may be null.
        redirectUri = action.bundle.getString("redirect_uri", "")
        loginCode = action.bundle.getString("loginCode", "")
        AnalyticsUtil.reportStep(2, 3, 1, dataAction, gameEntry)
        // Lays the activity out full screen under the status bar. On API 29 and above it also
        // extends into a display cutout on the short edges.
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
        val attributes = this.window.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        initContentView()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window?.decorView?.apply {
            // Adds the drag handle layout as a child of the decor view, after initContentView has
            // set the content.
            LayoutInflater.from(this@ThirdLoginActivity).inflate(R.layout.drag_handler_unit, this as ViewGroup)
        }
        showThirdVendorsPanel()
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // ACTION_CLOSE_SYSTEM_DIALOGS is a system broadcast, so this receiver is registered on the
        // context rather than the local broadcast manager.
        val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        systemDialogReceiver = CloseSystemDialogReceiver(this)
        registerReceiver(systemDialogReceiver, filter)

        presenter.start()
        wechatAuthReceiver = createWechatAuthReceiver()
        // With RECEIVER_NOT_EXPORTED on API 33 and above, only this app can deliver the WeChat
        // auth broadcast; older versions have no such flag.
        val wechatFilter = IntentFilter("com.mivarex.bsaccount.broadcast_action_wechat_auth")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wechatAuthReceiver, wechatFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(wechatAuthReceiver, wechatFilter)
        }

    }

    /**
     * Receivers are unregistered only if onCreate got far enough to register them. The shared auth
     * manager is reset, and its WeChat API and Weibo token are cleared, on every destroy.
     */
    override fun onDestroy() {
        Log.i(TAG, "onDestroy")
        super.onDestroy()
        if (::systemDialogReceiver.isInitialized) {
            unregisterReceiver(systemDialogReceiver)
        }
        if (::wechatAuthReceiver.isInitialized) {
            unregisterReceiver(wechatAuthReceiver)
        }
        ThirdPartyAuthManager.getInstance(this@ThirdLoginActivity).apply {
            reset()
            releaseWxApi()
            clearWeiboToken()
        }
    }

    /**
     * Results go out as a local broadcast rather than through setResult. The intent carries the
     * result, the numeric code and dataAction, which onLoginSuccess may have filled with account
     * data. loginType is that code: onCreate sends 4, onLoginSuccess 0, and failures pass the
     * presenter's error code. localBroadcastManager is assigned at the top of onCreate, before the
     * early exits call this.
     */
    fun sendLoginResult(loginResult: ActionResult, loginType: Int) {
        Log.i(TAG, "setActionResult: $loginResult")
        val data = Intent("com.mivarex.gamesdkapp.login.ACTION_LOGIN").apply {
            putExtra("mivarex_login_result", loginResult)
            putExtra("mivarex_login_code", loginType)
            putExtra("mivarex_login_deal_action", dataAction)
        }
        localBroadcastManager.sendBroadcast(data)
    }

    /**
     * Both listener classes only dismiss their dialog.
     */
    private class PasswordMismatchDismissListener(private val dialog: DialogSingleConfirm) : DialogSingleConfirm.OnConfirmListener {
        override fun onConfirm() {
            dialog.dialog.dismiss()
        }
    }

    private class LoginFailedDismissListener(private val dialog: DialogSingleConfirm) : DialogSingleConfirm.OnConfirmListener {
        override fun onConfirm() {
            dialog.dialog.dismiss()
        }

    }

    /**
     * For code 100 it only logs each permission's outcome, indexing grantResults in step with
     * permissions.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSION_CODE) {
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    println("=== Permission Granted: " + permissions[i])
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    println("=== Permission Denied: " + permissions[i])
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * ACTION_OUTSIDE is consumed, so a touch outside the window gets no default handling. Every
     * other event, and a null one, goes to super.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (null == event || MotionEvent.ACTION_OUTSIDE != event.action) {
            return super.onTouchEvent(event)
        }
        Log.i(TAG, "on touch outside")
        return true
    }
}
