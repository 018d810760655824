package app.login

import app.base.DataCallback
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.gamesdkapp.R
import com.mivarex.gamecenter.base.bean.LoginInfo

/**
 * Commands the login presenter sends to its screen. All are one-way UI or reporting calls except
 * isPasswordMode, the only one that returns state. The messages with a body are the toasts that
 * the login screens share.
 */
interface LoginView2 : DataCallback<LoginView> {
    fun showProgress()

    fun hideProgress()

    fun close()

    fun onLoginSuccess(type:Int,loginInfo:LoginInfo)

    fun reportLoginSuccess()

    fun enableLoginButton()

    fun disableLoginButton()

    /**
     * time may be null, so implementations must handle a countdown with no value.
     */
    fun showCountdown(time:Int?)

    fun hideCountdown()

    fun showErrorToast() = ToastUtils.showShort(R.string.network_error)

    fun showSmsSentToast()

    fun showTooFrequent() = ToastUtils.showShort(R.string.tip_service_busy)

    fun showServerBusy() = ToastUtils.showShort(R.string.tip_service_busy)

    fun showNotSupported() = ToastUtils.showShort(R.string.tip_agreement_failed)

    fun showUnsupportedVersion()

    fun showInputError() = ToastUtils.showShort(R.string.tip_password_error)

    fun reportLogin(countryCode:String,phoneNumber:String,password:String,action:Int)

    fun onLoginStarted()

    fun showToast(msg:String) = ToastUtils.showShort(msg)

    fun hideKeyboard()

    fun clearNumberInput()

    fun clearInput()

    fun hideClearButton()

    fun showClearButton()

    fun showError(tip:Int,msg:String)

    fun setPageType(loginType:Int)

    fun setSwitchState(position:Int,state:Boolean)

    fun showNormalSmsButton()

    fun showDisabledSmsButton() {}

    fun showCodeError() = ToastUtils.showShort(R.string.msg_login_verify_info)

    fun authViaWechat()

    fun authViaQq()

    fun authViaXiaomi()

    fun showNotSupportedTip() = ToastUtils.showShort(R.string.login_wrong_setting)

    fun startThirdPartyLogin(tag:String,code:String?,channel: Int)

    fun showTip(tipId:Int,tip:String)

    fun onDismissed()

    fun showLoginFailedDialog()

    fun showLoginPage()

    fun hideLoadingView()

    val isPasswordMode : Boolean

    // The phone form's messages, shared by the screens that have it; the one-key page, which has
    // no phone or code fields, never gets these calls.
    fun showPrefixChooser() {}

    fun showNumbersEmpty() = ToastUtils.showShort(R.string.phone_number_empty)

    fun showPwdEmpty() = ToastUtils.showShort(R.string.password_empty)

    fun showNumbersInvalid() = ToastUtils.showShort(R.string.phone_number_error)

    fun showCodeEmpty() = ToastUtils.showShort(R.string.verification_code_empty)

    fun showDailyLimit() = ToastUtils.showShort(R.string.sms_daily_limit)

    fun showHourlyLimit() = ToastUtils.showShort(R.string.sms_hourly_limit)

    fun showLimitReached() = ToastUtils.showShort(R.string.sms_limit_reached)

    fun showSendCodeFailed() {}

    fun showLoginUnavailable() {}

    fun showLoginCancelled() {}

    fun onAccountSwitched() {}
}
