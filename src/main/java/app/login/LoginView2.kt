package app.login

import app.base.DataCallback
import com.mivarex.gamecenter.base.bean.LoginInfo

/**
 * Commands the login presenter sends to its screen. All are one-way UI or reporting calls except
 * isPasswordMode, the only one that returns state.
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

    fun showErrorToast()

    fun showSmsSentToast()

    fun showTooFrequent()

    fun showServerBusy()

    fun showNotSupported()

    fun showUnsupportedVersion()

    fun showInputError()

    fun reportLogin(countryCode:String,phoneNumber:String,password:String,action:Int)

    fun onLoginStarted()

    fun showToast(msg:String)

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

    fun showCodeError()

    fun authViaWechat()

    fun authViaQq()

    fun authViaXiaomi()

    fun showNotSupportedTip()

    fun startThirdPartyLogin(tag:String,code:String?,channel: Int)

    fun showTip(tipId:Int,tip:String)

    fun onDismissed()

    fun showLoginFailedDialog()

    fun showLoginPage()

    fun hideLoadingView()

    val isPasswordMode : Boolean

    // Screens without these parts (the one-key page has no phone or code fields) keep the empty
    // bodies.
    fun showPrefixChooser() {}

    fun showNumbersEmpty() {}

    fun showPwdEmpty() {}

    fun showNumbersInvalid() {}

    fun showCodeEmpty() {}

    fun showDailyLimit() {}

    fun showHourlyLimit() {}

    fun showLimitReached() {}

    fun showSendCodeFailed() {}

    fun showLoginUnavailable() {}

    fun showLoginCancelled() {}

    fun onAccountSwitched() {}
}
