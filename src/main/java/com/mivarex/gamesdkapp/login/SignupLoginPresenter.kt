/*
 * Presenter for a phone-number sign-up and login screen. It checks the number and code input, then
 * starts SMS-code, password, third-party, token-based quick login and game SDK login requests.
 * Most requests are RxJava chains built on the AuthRepository: they run on the IO scheduler and
 * their results go to consumer objects on the main thread. Each consumer gets this presenter, so
 * results can be routed back. The last login result is kept in currentLoginResult and mirrored to
 * LoginResultCache; onAccountLogin needs it to be set before it can request an auth token.
 */
package com.mivarex.gamesdkapp.login

import android.annotation.SuppressLint
import app.login.LoginErrorConsumer
import app.login.LoginErrorHandler
import app.login.LoginResponseConsumer
import app.login.LoginResultCache
import app.login.LoginView
import app.login.LoginView2
import app.login.SendCodeErrorConsumer2
import app.login.SignupAuthConsumer
import app.login.SignupErrorConsumer
import app.login.SignupLoginResponseConsumer
import app.login.ThirdPartyLoginHandler
import app.login.VerificationCodeConsumer
import app.login.AccessTokenErrorConsumer
import app.account.model.AuthRepository
import app.analytics.DeviceUtils
import app.di.DataRepositories
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.NetworkUtils
import app.util.SdkUtils.launchInGlobalScope
import app.util.SdkUtils.logDebugService
import app.util.SdkUtils.logErrorService
import app.util.SdkUtils.logInfoService
import app.util.SdkUtils.logWarningService
import app.util.SdkUtils.saveLoginInfo
import com.blankj.utilcode.util.LogUtils
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.protocol.AccountType
import com.mivarex.gamesdkapp.WindowApplication
import com.mivarex.gamesdkapp.data.AuthTokenReq
import com.mivarex.gamesdkapp.data.LoginReq
import com.mivarex.gamesdkapp.data.LoginResult
import com.mivarex.gamesdkapp.data.LoginViaThirdPartyReq
import com.mivarex.gamesdkapp.data.NetWorkTimeoutException
import com.mivarex.gamesdkapp.data.PwdLoginReq
import com.mivarex.gamesdkapp.data.QuickLoginPhoneResp
import com.mivarex.gamesdkapp.data.Result
import com.mivarex.gamesdkapp.data.ServerErrorException
import com.mivarex.gamesdkapp.data.VerificationCodeLoginReq
import com.mivarex.gamesdkapp.data.VerificationCodeReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.regex.Pattern

open class SignupLoginPresenter(
    val view: LoginView2,
    private val accountRepository: AuthRepository
) : LoginView {
    /**
     * Matches exactly 11 digits with a leading 1: "13812345678" passes, while "1381234567" (10
     * digits) and "+8613812345678" fail.
     */
    private val phonePattern = "^1\\d{10}$"
    /**
     * Set only through setCurrentLoginResult so that the cache and this field stay in step;
     * onAccountLogin reads the tokens from it.
     */
    var currentLoginResult: LoginResult? = null
    /**
     * While true, validateAccount leaves the SMS button state alone; showLoading is the only shown
     * place that clears it.
     */
    var resendLocked: Boolean = false
    init {
        // Hands this presenter to the view during construction. Kotlin runs initializers in
        // declaration order, so this runs before logTag below is assigned.
        view.onData(this)
    }
    val logTag: String = "SignupLoginPresenter"

    override fun start() {
        logInfoService("$logTag, start")
        // Passing null to showCountdown and clearing the input reset the screen to its initial
        // state.
        view.showCountdown(null)
        view.clearNumberInput()
    }

    override fun clearInputs() {
        logErrorService("$logTag, clearNumbers")
        view.clearNumberInput()
    }


    override fun showLoading() {
        logErrorService("$logTag, showResendButton")
        // Clears the lock first, so that the next validateAccount call can again switch the SMS
        // button between enabled and disabled.
        resendLocked = false
        view.showNormalSmsButton()
    }

    /**
     * Also drives the UI as it validates: the clear button follows whether the input is empty, and
     * the SMS button follows whether the number is valid (unless resendLocked is set). For
     * example, "138" shows the clear button, disables SMS and returns false.
     */
    override fun validateAccount(numbers: String): Boolean {
        if (numbers.isEmpty()) view.hideClearButton() else view.showClearButton()
        val legal = Pattern.matches(phonePattern, numbers)
        logInfoService("$logTag, legal = $legal")
        if (!resendLocked) {
            if (legal) view.showNormalSmsButton() else view.showDisabledSmsButton()
        }
        return legal
    }

    @SuppressLint("CheckResult")
    override fun requestLogin(platform: Int, numbers: String, bsChannel: String) {
        logDebugService("$logTag, sendVerificationCodeReq")
        // Disabled before the request goes out, so repeated taps cannot send several code requests
        // while this one is in flight.
        view.showDisabledSmsButton()
        accountRepository.requestVerificationCode(bsChannel, VerificationCodeReq(platform, numbers))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VerificationCodeConsumer(this), SendCodeErrorConsumer2(this))

    }

    override fun isPhoneRegistered(code: String): Boolean? {
        logErrorService("$logTag, validateVerificationCode")
        // Three-way result: null for blank input, true only for exactly 6 characters, false
        // otherwise. For example, "123456" gives true and "12345" gives false.
        return if (code.isBlank()) null else code.length == 6
    }

    override fun retryLogin() {
        logInfoService("$logTag, chooseInternationalPrefix")
        view.showPrefixChooser()
    }

    /**
     * Password login. The checks run in order (number blank, password blank, number format) and
     * the first failure stops the flow, so no request is sent for invalid input.
     */
    override fun showLoginError(platform: Int, numbers: String, pwd: String, bsChannel: String) {
        logInfoService("$logTag, loginByPwd")

        if (numbers.isBlank()) {
            view.showNumbersEmpty()
        } else if (pwd.isBlank()) {
            view.showPwdEmpty()
        } else {
            if (numbers.isEmpty()) view.hideClearButton() else view.showClearButton()
            val legal = Pattern.matches(phonePattern, numbers)
            logInfoService("$logTag, validateNumbersLightly, legal = $legal")
            logWarningService("$logTag, validateNumbersLightly = $legal")
            if (!legal) {
                view.showNumbersInvalid()
                return
            }
            // Only a lowercase hex MD5 digest of the password goes into PwdLoginReq, never the
            // plain text.
            val pwdEncrypted =
                EncryptUtils.encryptMD5ToString(pwd).lowercase(Locale.CHINA)
            // An empty digest hides the progress indicator instead of sending the request;
            // otherwise onLoginStarted is called before the request is subscribed.
            if (pwdEncrypted.isEmpty()) view.hideProgress() else {
                view.onLoginStarted()
                accountRepository.loginWithPassword(
                    bsChannel, PwdLoginReq(
                        pwdEncrypted, platform, numbers, DeviceUtils.getImei3()
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LoginResponseConsumer(this@SignupLoginPresenter), LoginErrorConsumer(this@SignupLoginPresenter))
            }
        }
    }

    override fun showToast(type: String) {
        // Maps an account-type string to a view action; any other value is only logged and changes
        // nothing on screen.
        when (type) {
            "weibo" -> view.showProgress()
            "qq" -> view.authViaQq()
            "wechat" -> view.authViaWechat()
            "xiaomi" -> view.authViaXiaomi()
            else -> logDebugService("$logTag, invalid account type: $type")
        }
    }

    override fun launchGame(authCode: String, gameEntry: SharkGameEntry, platform: Int, loginCode: String) {
        // Without a connection, shows tip code 3 right away and makes no SDK request.
        if (!NetworkUtils.isConnected()) {
            view.showTip(3, "网络连接失败")
        } else {
            launchInGlobalScope {
                logDebugService("$logTag , sdkLogin , ${gameEntry.appId}")
                val reqBody = LoginReq(authCode, gameEntry.appId, gameEntry.appKey)
                val sdkRepository = DataRepositories.getServiceRepository(WindowApplication.app)
                // A missing sharkChannel is sent as an empty string. On success, the login info is
                // saved before the view is told, so it is already stored when onLoginSuccess runs.
                when (val sdkLoginResult = sdkRepository.sdkLogin(gameEntry.sharkChannel ?: "", gameEntry, reqBody, loginCode)) {
                    is Result.Success -> {
                        logInfoService("$logTag, sdk login success")
                        val type = AccountType.fromInt(platform)
                        saveLoginInfo(gameEntry, type, sdkLoginResult.data)
                        view.onLoginSuccess(platform, sdkLoginResult.data)
                    }
                    is Result.Error -> {
                        val throwable = sdkLoginResult.exception
                        throwable.printStackTrace()
                        // Error mapping: a server error passes through its own code and message, a
                        // timeout becomes -1001, and any other failure becomes -1002.
                        if (throwable is ServerErrorException) {
                            logInfoService("$logTag, sdk login failed{${throwable.code}, ${throwable.message}}")
                            view.showTip(throwable.code, throwable.message ?: "")
                        } else if (throwable is NetWorkTimeoutException) {
                            view.showTip(-1001, "network timeout exception")
                        } else {
                            view.showTip(-1002, "network exception")
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes the login result through setCurrentLoginResult, which updates both the cache and the
     * field.
     */
    override fun onLoginResult(loginResult: LoginResult) {
        setCurrentLoginResult(loginResult)
    }

    @SuppressLint("CheckResult")
    override fun onLoginFinished(platform: Int, numbers: String, verificationCode: String, bsChannel: String, entry: SharkGameEntry?) {
        logDebugService("$logTag, login")
        if (numbers.isBlank()) {
            view.showNumbersEmpty()
        } else if (verificationCode.isBlank()) {
            view.showCodeEmpty()
        } else {
            // Reuses validateAccount, so this check also updates the clear and SMS buttons as a
            // side effect.
            val validateNumbers = validateAccount(numbers)
            logDebugService("$logTag, validateNumbers = $validateNumbers")
            if (!validateNumbers) {
                view.showNumbersInvalid()
            } else {
                view.onLoginStarted()

                accountRepository.loginWithVerificationCode(
                    bsChannel, VerificationCodeLoginReq(
                        platform, numbers,
                        verificationCode, DeviceUtils.getImei3()
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SignupLoginResponseConsumer(this), SignupErrorConsumer(this))

            }
        }
    }

    /**
     * Exchanges the stored sharkId and accessToken for an auth token for the given client and
     * redirect URI. If no login result is stored yet, it closes the view instead.
     */
    override fun onAccountLogin(clientId: String, redirectUri: String, state: String?, scope: String?, platform: Int, bsChannel: String) {
        LogUtils.d(logTag, "auth")
        if (currentLoginResult != null) {
            val msg = buildString {
                append(logTag).append(" currentTokenProfile reqAuthToken: bsChannel: ").append(bsChannel).append(" , clientId: ")
                append(clientId).append(" , redirectUri: ").append(redirectUri).append(" , state: ")
                append(state).append(" , scope: ").append(scope).append(" , ")
                    .append(currentLoginResult?.sharkId)
            }
            logDebugService(msg)
            // The consumer gets the platform so it can report the result for the right account
            // type.
            accountRepository.getAuthToken(
                bsChannel, AuthTokenReq(
                    clientId, redirectUri, state, scope
                ), currentLoginResult!!.sharkId,
                currentLoginResult!!.accessToken
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SignupAuthConsumer(this@SignupLoginPresenter, platform), AccessTokenErrorConsumer(this))
        } else {
            logDebugService("$logTag, no invalid token, should NOT be here")
            view.close()
        }
    }


    override fun dismissDialog() {
        logDebugService("$logTag, cancelLogin")
        view.close()
    }

    @SuppressLint("CheckResult")
    override fun showRegisterDialog(type: Int, authCode: String, extra: String?, bsChannel: String) {
        logInfoService("$logTag login via third[$type, $extra]")
        accountRepository.loginWithThirdParty(bsChannel, LoginViaThirdPartyReq(type, authCode, extra))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ThirdPartyLoginHandler(this@SignupLoginPresenter, type), LoginErrorHandler(this@SignupLoginPresenter))
    }

    /**
     * Token-based quick login, in two steps: the token is resolved to a phone response here, then
     * quickLogin logs in with it. A null response or a non-zero code sets page type 4; an
     * exception sets page type 3.
     */
    override fun showMessage(token: String) {
        // The whole coroutine, including its view calls, runs on Dispatchers.IO; the inner
        // withContext stays on the same dispatcher.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val tokenResp = withContext(Dispatchers.IO) {
                    accountRepository.queryPhoneByToken(hashMapOf("token" to token))
                }
                if (tokenResp == null || tokenResp.code != 0) {
                    view.showLoginUnavailable()
                    view.hideLoadingView()
                    view.setPageType(4)
                    return@launch
                }
                quickLogin(tokenResp.data)
            } catch (e: Exception) {
                view.hideLoadingView()
                view.showLoginCancelled()
                view.setPageType(3)
                return@launch
            }
        }
    }

    /**
     * The loading view is hidden once the login call returns, before its code is checked. That way
     * every path, success or failure, ends with it hidden.
     */
    private suspend fun quickLogin(it: QuickLoginPhoneResp?) {
        if (it == null) {
            view.showLoginUnavailable()
            view.hideLoadingView()
            view.setPageType(4)
            return
        }
        try {
            val loginResp = withContext(Dispatchers.IO) {
                accountRepository.quickLoginPhone(it)
            }
            view.hideLoadingView()

            if (loginResp == null || loginResp.code != 0) {
                view.showLoginUnavailable()
                view.setPageType(4)
                return
            }
            // A successful response with null data stops here after hiding the loading view,
            // without reporting a login.
            loginResp.data?.let { data ->

                if (view.isPasswordMode) {
                    setCurrentLoginResult(data)
                }
                view.reportLogin(data.sharkId, data.accessToken, data.refreshToken, 5)
                view.onAccountSwitched()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            view.hideLoadingView()
            view.showLoginCancelled()
            view.setPageType(3)
            return
        }
    }

    /**
     * Without the JvmName, this method would clash on the JVM with the setter Kotlin generates for
     * the var currentLoginResult, since both would be setCurrentLoginResult(LoginResult?).
     */
    @JvmName("cacheCurrentLoginResult")
    fun setCurrentLoginResult(loginResult: LoginResult?) {
        // Writes the cache before the field, so a null argument clears both.
        LoginResultCache.writeCache(loginResult)
        this.currentLoginResult = loginResult
    }

}
