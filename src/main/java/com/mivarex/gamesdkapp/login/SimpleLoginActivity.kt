package com.mivarex.gamesdkapp.login

import android.content.BroadcastReceiver
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.account.util.AgreementSpanHelper
import app.account.util.ThirdPartyAuthManager
import app.analytics.AnalyticsUtil
import app.login.PasswordVisibilityToggleListener
import app.login.SimpleLoginCheckedListener
import app.login.SimpleLoginClick
import app.login.SimpleLoginClickListener
import app.login.SimpleLoginClickListener2
import app.login.SimpleLoginCodeWatcher
import app.login.SimpleLoginCountdownFinish
import app.login.SimpleLoginCountdownRunnable
import app.login.SimpleLoginEditorActionListener
import app.login.SimpleLoginEditorActionListener2
import app.login.SimpleLoginEditorActionListener3
import app.login.SimpleLoginErrorToastRunnable
import app.login.SimpleLoginFinishRunnable
import app.login.SimpleLoginFocusListener
import app.login.SimpleLoginFocusListener2
import app.login.SimpleLoginPasswordWatcher
import app.login.SimpleLoginPhoneWatcher
import app.login.SimpleLoginSendClick
import app.login.SimpleLoginSendClickListener
import app.login.SimpleLoginToggleListener
import app.login.SimpleLoginWechatReceiver
import app.login.SimpleWeiboAuthRunnable
import cn.iwgang.countdownview.CountdownView
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.gamesdkapp.R
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.auth.WbConnectErrorMessage
import kotlin.concurrent.thread

/**
 * 手机号 + 短信验证码 / 密码登录页：一键登录不可用时由 PrepareLoginActivitySimple 或
 * QuickLoginActivitySimple 打开，结果与第三方登录一样经 ThirdLoginActivity 回传。
 */
class SimpleLoginActivity : ThirdLoginActivity() {

    var phoneNumber = ""
    var verificationCode = ""
    var password = ""

    /**
     * Only mainland numbers are accepted (SignupLoginPresenter checks ^1\d{10}$).
     */
    var countryCode = 86

    /**
     * 0 logs in with an SMS code, 1 with the password.
     */
    var loginMode = 0

    /**
     * True while the password is shown in plain text.
     */
    var loadingFlag = false

    /**
     * The agreement box; third-party vendors and login stay blocked until it is ticked.
     */
    var vendorsEnabled = false

    private val mainHandler = Handler(Looper.getMainLooper())

    override val isAgreementAccepted: Boolean
        get() {
            if (!vendorsEnabled) {
                ToastUtils.showShort(getString(R.string.login_sharkcb_agreement_cb_hint))
            }
            return vendorsEnabled
        }

    override fun initContentView() {
        setContentView(R.layout.activity_simple_login)
        thirdContentView = findViewById(R.id.ll_third_login)

        wireField(R.id.numbersET, SimpleLoginPhoneWatcher(this), SimpleLoginFocusListener(this), SimpleLoginEditorActionListener2(this))
        findViewById<View>(R.id.prefixTV).setOnClickListener(SimpleLoginClickListener(this))
        findViewById<ImageView>(R.id.clearBtnIV).setOnClickListener(SimpleLoginSendClick(this))

        wireField(R.id.verificationCodeET_code, SimpleLoginCodeWatcher(this), SimpleLoginFocusListener2(this), SimpleLoginEditorActionListener(this))
        findViewById<TextView>(R.id.reqSmsCodeTV).setOnClickListener(SimpleLoginSendClickListener(this))
        findViewById<CountdownView>(R.id.countdown).setOnCountdownEndListener(SimpleLoginCountdownFinish(this))

        wireField(R.id.et_pwd, SimpleLoginPasswordWatcher(this), SimpleLoginFocusListener2(this), SimpleLoginEditorActionListener3(this))
        findViewById<ImageView>(R.id.password_toggle).setOnClickListener(PasswordVisibilityToggleListener(this))
        findViewById<View>(R.id.btn_forgot_password).setOnClickListener(SimpleLoginClickListener2(this))

        findViewById<View>(R.id.tv_other_login_way).setOnClickListener(SimpleLoginToggleListener(this))
        findViewById<View>(R.id.loginBtn).setOnClickListener(SimpleLoginClick(this))
        findViewById<CheckBox>(R.id.cb_agreement).setOnCheckedChangeListener(SimpleLoginCheckedListener(this))
        AgreementSpanHelper.applyLinkSpans(this, gameEntry?.appId, findViewById(R.id.policyTV))

        switchLoginMode(0)
        AnalyticsUtil.reportSdkRecordForEntry(1710023L, hashMapOf("page_name" to "simple_login"), gameEntry)
    }

    override fun createWechatAuthReceiver(): BroadcastReceiver = SimpleLoginWechatReceiver(this)

    fun isPhoneLoginMode(): Boolean = loginMode == 1

    /**
     * Shows the code row for mode 0 and the password row for mode 1; the switch text names the
     * other mode.
     */
    fun switchLoginMode(mode: Int) {
        loginMode = mode
        showPasswordRow(isPhoneLoginMode())
    }

    /**
     * Needs the agreement; then logs in by password or by SMS code, whichever mode is shown.
     */
    fun checkLoginCondition() {
        if (!isAgreementAccepted) {
            return
        }
        val channel = gameEntry?.sharkChannel ?: ""
        if (isPhoneLoginMode()) {
            presenter.showLoginError(countryCode, phoneNumber, password, channel)
        } else {
            presenter.onLoginFinished(countryCode, phoneNumber, verificationCode, channel, gameEntry)
        }
    }

    fun showLoginFailedToast() {
        showLoginFailed()
    }

    override fun showLoading() {
        super.showLoading()
        findViewById<View>(R.id.loginBtn).isEnabled = false
    }

    override fun hideLoadingView() {
        super.hideLoadingView()
        findViewById<View>(R.id.loginBtn).isEnabled = true
    }

    override fun onLoginStarted() {
        showLoading()
    }

    override fun enableLoginButton() {
        hideLoadingView()
    }

    override fun disableLoginButton() {
        findViewById<View>(R.id.loginBtn).isEnabled = false
    }

    /**
     * The code was sent: tells the user and starts the 60 s resend countdown.
     */
    override fun showSmsSentToast() {
        ToastUtils.showShort(R.string.msg_login_verify_sms_code)
        mainHandler.post(SimpleLoginCountdownRunnable(this))
    }

    override fun showNormalSmsButton() = showSmsButton()

    override fun showDisabledSmsButton() = disableSmsButton()

    override fun hideCountdown() = stopSmsCountdown()

    override fun clearNumberInput() = clearNumbers()

    override fun showClearButton() = setClearButtonShown(true)

    override fun hideClearButton() = setClearButtonShown(false)

    override fun reportLoginSuccess() {
        AnalyticsUtil.reportSdkRecordForEntry(
            1710024L,
            hashMapOf("from" to "simple_login", "result" to 1),
            gameEntry
        )
    }

    override fun setPageType(i: Int) {
        hideLoadingView()
        AnalyticsUtil.reportSdkRecordForEntry(
            1710024L,
            hashMapOf("from" to "simple_login", "result" to 0, "err_code" to i),
            gameEntry
        )
    }

    /**
     * Weibo sign-in with this page's own listener; the SDK call runs off the main thread.
     */
    override fun showProgress() {
        thread {
            ThirdPartyAuthManager.getInstance(this).loginWeibo(this, SimpleWeiboAuthListener())
        }
        showLoading()
    }

    inner class SimpleWeiboAuthListener : WbAuthListener {
        override fun onSuccess(token: Oauth2AccessToken?) {
            mainHandler.post(SimpleWeiboAuthRunnable(token, this, this@SimpleLoginActivity))
        }

        override fun cancel() {
            mainHandler.post(SimpleLoginErrorToastRunnable(this@SimpleLoginActivity))
        }

        override fun onFailure(wbConnectErrorMessage: WbConnectErrorMessage?) {
            mainHandler.post(SimpleLoginFinishRunnable(this@SimpleLoginActivity))
        }
    }
}
