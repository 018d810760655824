/*
 * Drives the phone-linking screen. It validates the phone number and code typed into the
 * LinkPhoneView, requests a verification code, and submits the bind-and-login call, updating the
 * view at each step. Construction registers this presenter on the view, which must be a
 * LinkPhoneActivity or the cast in init throws. Both network calls run on the RxJava io scheduler
 * and deliver results on the main thread to the consumers passed to subscribe. checkPhone and
 * hideLoading share resendShown, which decides whether typing may change the send-code button.
 */
package app.login

import android.annotation.SuppressLint
import android.util.Log
import com.mivarex.gamesdkapp.data.BindAndLoginReq
import com.mivarex.gamesdkapp.data.VerificationCodeReq
import com.mivarex.gamesdkapp.login.LinkPhoneActivity
import app.account.model.AuthRepository
import java.util.regex.Pattern

/**
 * Presenter for [LinkPhoneView]
 */
class LinkPhonePresenter(mView: LinkPhoneView, mBSAccountRepository: AuthRepository) : LoginView3 {

    /**
     * 手机号的正则表达式
     */
    val phonePattern: String
    /**
     * 填写手机号和验证码的界面
     */
    val view: LinkPhoneView = mView
    val repository: AuthRepository = mBSAccountRepository
    // while true, checkPhone leaves the send-code button as it is
    var resendShown = false

    init {
        (view as LinkPhoneActivity).presenter = this    // 对调用连结
        // The whole input must be 11 digits starting with 1: "13812345678" matches, but
        // "1381234567" (10 digits) and "23812345678" do not.
        this.phonePattern = "^1\\d{10}$" // 你看, 手机号, 果然是一串数字
    }

    @Override
    override fun showLoading() {
        Log.e("LinkPhonePresenter", "clearNumbers")
        this.view.clearNumbersInput()
    }

    @Override
    override fun hideLoading() {
        Log.e("LinkPhonePresenter", "showResendButton")
        // Clearing the flag lets the next checkPhone call set the send-code button from the
        // phone's validity again.
        this.resendShown = false
        this.view.hideCountdown()
    }

    @Override
    override fun checkPhone(phone: String): Boolean {
        // The clear button depends only on emptiness, so an invalid but non-empty number still
        // shows it.
        if (phone.isEmpty()) {
            view.hideClearButton()
        } else {
            view.showClearButton()
        }

        // Pattern.matches needs the entire string to match, so a trailing space makes "13812345678
        // " illegal.
        val isValidPhoneNumber = Pattern.matches(phonePattern, phone)
        val legal = isValidPhoneNumber

        Log.i("LinkPhonePresenter", "legal = $legal")
        // While resendShown is true the button keeps whatever state was last set, and only the
        // return value reflects validity.
        if (!resendShown) {
            if (legal) {
                view.showNormalReqVerificationCodeButton()
            } else {
                view.showDisabledReqVerificationCodeButton()
            }
        }

        return legal
    }

    @Override
    override fun cancel() {
        Log.i("LinkPhonePresenter", "cancel")
        // Without a client and package nothing is reported, and cancel has no other effect.
        if (view.hasClientAndPackage()) {
            view.onError(-1)
        }
    }

    @SuppressLint("CheckResult")
    @Override
    override fun onAuthResult(region: Int, phone: String, event: String) {
        Log.i("LinkPhonePresenter", "sendVerificationCodeReq")
        // The button is disabled before the request starts, and restoring it is left to the
        // consumers given to subscribe.
        this.view.showDisabledReqVerificationCodeButton()   // 使验证码获取按鈕(button)不可用
        val req = VerificationCodeReq(region, phone)
        // 重点 : 获取验证码
        this.repository.requestVerificationCode(event, req)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(SendCodeConsumer(this), SendCodeErrorConsumer(this))
    }

    /**
     * 不使用正则表达式, 直接检查验证码是否为6位数
     * */
    @Override
    override fun checkCode(code: String): Boolean? {
        Log.e("LinkPhonePresenter", "validateVerificationCode")
        // A blank code gives null rather than false. Otherwise only length counts: "123456" and
        // "abcdef" are true, while "12345" is false.
        return if (code.isBlank()) {
            null
        } else {
            (6 == code.length)
        }
    }

    @Override
    override fun showLoginFailed() {
        Log.i("LinkPhonePresenter", "chooseInternationalPrefix")
        view.showUnsupportedVersion()
    }

    @Override
    override fun resetForm() {
        Log.i("LinkPhonePresenter", "abortLogin")
    }

    @Override
    override fun showSignupResult(
        region: Int,
        uid: String,
        requestType: Int,
        phone: String,
        code: String,
        event: String
    ) {
        Log.i("LinkPhonePresenter", "checkBind")
        // Checks run in order: blank phone, then blank code, then format. The format check reuses
        // checkPhone, which also updates the clear and send-code buttons.
        if (phone.isBlank()) {
            view.showServerError()
        } else if (code.isBlank()) {
            view.showErrorMessage()
        } else {
            val validateNumbers = checkPhone(phone)
            Log.w("LinkPhonePresenter", "validateNumbers = $validateNumbers")
            if (!validateNumbers) {
                view.showTokenError()
            } else {
                // The login button is disabled before the bind request, and its result goes to
                // BindLoginResponseConsumer or LinkErrorConsumer.
                view.disableLoginButton()

                val req = BindAndLoginReq(uid, region, requestType, phone, code)

                // This call goes straight to repository.service.accountClient rather than through
                // a repository method, with event passed beside the request.
                repository.service.accountClient.bindAndLogin(event, req)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(BindLoginResponseConsumer(this), LinkErrorConsumer(this))
            }
        }
    }

    @Override
    override fun start() {
        Log.i("LinkPhonePresenter", "start")
        // Resets the prefix with null and clears the number input each time the screen starts.
        view.showPrefix(null)
        view.clearNumbersInput()
    }
}
