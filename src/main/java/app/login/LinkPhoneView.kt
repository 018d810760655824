package app.login

import com.mivarex.gamesdkapp.data.LoginResult

/**
 * The phone-linking screen as LinkPhonePresenter sees it (LinkPhoneActivity implements it).
 */
interface LinkPhoneView {
    var presenter: LoginView3

    fun clearNumbersInput()

    fun showAuthError()

    fun showServerError()

    fun showAccountError()

    fun showPrefix(countryCode: Int?)

    fun hasClientAndPackage(): Boolean

    fun hideCountdown()

    fun showCodeError()

    fun showUnsupportedVersion()

    fun showNetworkError()

    fun showNormalReqVerificationCodeButton()

    fun onLoginSuccess(sharkId: String, accessToken: String, refreshToken: String, loginResult: LoginResult)

    fun postUiUpdate()

    fun showErrorMessage()

    fun onError(err: Int)

    fun showCodeSent()

    fun hideClearButton()

    fun showMessage(msg: String)

    fun showInputError()

    fun showRequestFailed()

    fun showDisabledReqVerificationCodeButton()

    fun showTokenError()

    fun enableLoginButton()

    fun disableLoginButton()

    fun showLoginFailed()

    fun showClearButton()
}
