package com.mivarex.gamesdkapp.login

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.util.AgreementSpanHelper
import app.account.util.ThirdPartyAuthManager
import app.core.SdkWindowManager
import app.di.DataRepositories
import app.game.sdk.login.decoration.VendorItemDecoration
import app.login.LoginView
import app.login.LoginView2
import app.login.LoginTextWatcher
import app.login.PasswordVisibilityListener
import app.login.SVipCheckedChangeListener
import app.login.SVipCountdownRunnable
import app.login.SVipEditorActionListener
import app.login.SVipEditorActionListener2
import app.login.SVipErrorToastRunnable
import app.login.SVipFirstFieldWatcher
import app.login.SVipFocusListener
import app.login.SVipLoginClick
import app.login.SVipLoginClickListener
import app.login.SVipPasswordToggleListener
import app.login.SVipResetRunnable
import app.login.SVipRetryClickListener
import app.login.SVipSecondFieldWatcher
import app.login.SVipSendClick
import app.login.SVipWeiboAuthRunnable
import app.login.VendorListAdapter
import app.login.VipCountdownListener
import app.login.VipLoginClickListener
import app.login.VipLoginEditorActionListener
import app.login.VipLoginFocusListener
import app.login.WechatAuthReceiver2
import app.util.SdkUtils
import cn.iwgang.countdownview.CountdownView
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamesdkapp.R
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.auth.WbConnectErrorMessage
import kotlin.concurrent.thread

/**
 * SVIP 认证页的账号登录（action com.mivarex.gamesdkapp.SVipSimpleLoginActivity）：短信验证码 / 密码 /
 * 第三方登录后把账号 token 以 result code 10002 交回 SVipAuditWindowActivity。
 */
class SVipSimpleLoginActivity : AppCompatActivity(), LoginView2 {

    companion object {
        private const val TAG = "SVipSimpleLoginActivity"
        const val RESULT_LOGIN = 10002
    }

    lateinit var presenter: LoginView
    var phoneNumber = ""
    var verificationCode = ""
    var password = ""
    var countryCode = 86
    var bsChannel = ""

    /**
     * 0 logs in with an SMS code, 1 with the password.
     */
    var loginMode = 0

    /**
     * True while the password is shown in plain text.
     */
    var isRequesting = false
    var agreementAccepted = false

    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var wechatAuthReceiver: WechatAuthReceiver2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bsChannel = SdkWindowManager.getInstance().bsChannel ?: ""
        SignupLoginPresenter(this, DataRepositories.getAccountRepository(applicationContext))
        setContentView(R.layout.activity_simple_login)

        wireField(R.id.numbersET, SVipFirstFieldWatcher(this), VipLoginFocusListener(this), SVipEditorActionListener2(this))
        findViewById<View>(R.id.prefixTV).setOnClickListener(SVipRetryClickListener(this))
        findViewById<ImageView>(R.id.clearBtnIV).setOnClickListener(SVipSendClick(this))

        wireField(R.id.verificationCodeET_code, LoginTextWatcher(this), SVipFocusListener(this), SVipEditorActionListener(this))
        findViewById<TextView>(R.id.reqSmsCodeTV).setOnClickListener(SVipLoginClickListener(this))
        findViewById<CountdownView>(R.id.countdown).setOnCountdownEndListener(VipCountdownListener(this))

        wireField(R.id.et_pwd, SVipSecondFieldWatcher(this), SVipFocusListener(this), VipLoginEditorActionListener(this))
        findViewById<ImageView>(R.id.password_toggle).setOnClickListener(PasswordVisibilityListener(this))
        findViewById<View>(R.id.btn_forgot_password).setOnClickListener(VipLoginClickListener(this))

        findViewById<View>(R.id.tv_other_login_way).setOnClickListener(SVipPasswordToggleListener(this))
        findViewById<View>(R.id.loginBtn).setOnClickListener(SVipLoginClick(this))
        findViewById<CheckBox>(R.id.cb_agreement).setOnCheckedChangeListener(SVipCheckedChangeListener(this))
        AgreementSpanHelper.applyLinkSpans(this, SdkWindowManager.getInstance().appId, findViewById(R.id.policyTV))

        findViewById<RecyclerView>(R.id.login_vendor_list)?.let {
            it.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = VendorListAdapter(this) { vendorName ->
                if (agreementAccepted) {
                    presenter.showToast(vendorName)
                } else {
                    ToastUtils.showShort(getString(R.string.login_sharkcb_agreement_cb_hint))
                }
            }
            it.addItemDecoration(VendorItemDecoration(SdkUtils.dpToPx(20f)))
        }
        switchLoginMode(0)

        wechatAuthReceiver = WechatAuthReceiver2(this)
        val wechatFilter = IntentFilter("com.mivarex.bsaccount.broadcast_action_wechat_auth")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wechatAuthReceiver, wechatFilter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(wechatAuthReceiver, wechatFilter)
        }
        presenter.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::wechatAuthReceiver.isInitialized) {
            unregisterReceiver(wechatAuthReceiver)
        }
        ThirdPartyAuthManager.getInstance(this).apply {
            releaseWxApi()
            clearWeiboToken()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ThirdPartyAuthManager.getInstance(this).ssoHandler?.authorizeCallBack(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onData(data: LoginView) {
        presenter = data
    }

    fun isAccountLoginMode(): Boolean = loginMode == 1

    fun switchLoginMode(mode: Int) {
        loginMode = mode
        showPasswordRow(isAccountLoginMode())
    }

    fun checkLoginCondition() {
        if (!agreementAccepted) {
            ToastUtils.showShort(getString(R.string.login_sharkcb_agreement_cb_hint))
            return
        }
        if (isAccountLoginMode()) {
            presenter.showLoginError(countryCode, phoneNumber, password, bsChannel)
        } else {
            presenter.onLoginFinished(countryCode, phoneNumber, verificationCode, bsChannel, null)
        }
    }

    fun showLoginFailedToast() {
        ToastUtils.showShort(getString(R.string.login_failed))
    }

    /**
     * The account is logged in: its token goes back to the audit page.
     */
    override fun reportLogin(sharkId: String, accessToken: String, refreshToken: String, loginPlatform: Int) {
        Log.i(TAG, "login success[$loginPlatform]")
        setResult(RESULT_LOGIN, Intent().putExtra("status", 0).putExtra("token", accessToken))
        finish()
    }

    override fun onLoginSuccess(type: Int, loginInfo: LoginInfo) {
        setResult(RESULT_LOGIN, Intent().putExtra("status", 0).putExtra("token", loginInfo.token))
        finish()
    }

    override fun showProgress() {
        thread {
            ThirdPartyAuthManager.getInstance(this).loginWeibo(this, SVipWeiboAuthListener())
        }
        onLoginStarted()
    }

    override fun authViaWechat() {
        val manager = ThirdPartyAuthManager.getInstance(this)
        if (manager.isWechatInstalled() && manager.loginWechat()) {
            onLoginStarted()
        } else {
            ToastUtils.showShort(getString(R.string.tip_wechat_unavailable))
        }
    }

    override fun authViaQq() {
        ToastUtils.showShort(getString(R.string.tip_wechat_unavailable))
    }

    override fun authViaXiaomi() {
        ToastUtils.showShort(getString(R.string.tip_wechat_unavailable))
    }

    override fun onLoginStarted() {
        findViewById<View>(R.id.loadingLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.loginBtn).isEnabled = false
    }

    override fun hideLoadingView() {
        findViewById<View>(R.id.loadingLayout).visibility = View.GONE
        findViewById<View>(R.id.loginBtn).isEnabled = true
    }

    override fun hideProgress() {
        hideLoadingView()
    }

    override fun enableLoginButton() {
        hideLoadingView()
    }

    override fun disableLoginButton() {
        findViewById<View>(R.id.loginBtn).isEnabled = false
    }

    override fun showSmsSentToast() {
        ToastUtils.showShort(R.string.msg_login_verify_sms_code)
        mainHandler.post(SVipCountdownRunnable(this))
    }

    override fun showNormalSmsButton() = showSmsButton()

    override fun showDisabledSmsButton() = disableSmsButton()

    override fun showCountdown(time: Int?) {
    }

    override fun hideCountdown() = stopSmsCountdown()

    override fun clearNumberInput() = clearNumbers()

    override fun clearInput() {
        findViewById<EditText>(R.id.verificationCodeET_code).setText("")
        findViewById<EditText>(R.id.et_pwd).setText("")
    }

    override fun showClearButton() = setClearButtonShown(true)

    override fun hideClearButton() = setClearButtonShown(false)

    override fun showUnsupportedVersion() {
    }

    override fun hideKeyboard() {
    }

    override fun showLoginFailedDialog() {
        hideLoadingView()
        ToastUtils.showShort(getString(R.string.verification_code_error))
    }

    override fun showLoginPage() {
        hideLoadingView()
        ToastUtils.showShort(getString(R.string.account_password_mismatch))
    }

    override fun onDismissed() {
    }

    override fun reportLoginSuccess() {
    }

    override fun setPageType(loginType: Int) {
        hideLoadingView()
    }

    /**
     * A third-party account that still needs a phone number: that binding runs inside a game's
     * login only, so here it ends as a failed login.
     */
    override fun showError(tip: Int, msg: String) {
        hideLoadingView()
        showLoginFailedToast()
    }

    override fun startThirdPartyLogin(tag: String, code: String?, channel: Int) {
    }

    override fun setSwitchState(position: Int, state: Boolean) {
        close()
    }

    override fun showTip(tipId: Int, tip: String) {
        Log.i(TAG, "login err = [$tipId, $tip]")
        hideLoadingView()
        showToast(tip)
    }

    override fun close() {
        overridePendingTransition(0, 0)
        finish()
    }

    override val isPasswordMode: Boolean
        get() = false

    inner class SVipWeiboAuthListener : WbAuthListener {
        override fun onSuccess(token: Oauth2AccessToken?) {
            mainHandler.post(SVipWeiboAuthRunnable(token, this, this@SVipSimpleLoginActivity))
        }

        override fun cancel() {
            mainHandler.post(SVipErrorToastRunnable(this@SVipSimpleLoginActivity))
        }

        override fun onFailure(wbConnectErrorMessage: WbConnectErrorMessage?) {
            mainHandler.post(SVipResetRunnable(this@SVipSimpleLoginActivity))
        }
    }
}
