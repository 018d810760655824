/*
 * Handles the server reply to a third-party login for the signup presenter. A non-zero code hides
 * loading, logs, shows a toast and moves to page type 4. An unbound account goes to the view's
 * error path with its unionId. A bound account is reported to the view when it has a result, and
 * otherwise the view is reset.
 */
package app.login

import app.util.SdkUtils
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.data.LoginViaThirdPartyResp
import com.mivarex.gamesdkapp.data.ServerResponse
import com.mivarex.gamesdkapp.login.SignupLoginPresenter
import com.blankj.utilcode.util.ToastUtils

internal class ThirdPartyLoginHandler(
    private val presenter: SignupLoginPresenter,
    private val loginType: Int
) : io.reactivex.functions.Consumer<ServerResponse<LoginViaThirdPartyResp>> {

    override fun accept(t: ServerResponse<LoginViaThirdPartyResp>) {
        if (t.code != 0) {
            presenter.view.hideLoadingView()
            SdkUtils.logDebugService("${presenter.logTag}, login third error[${t.code}, ${t.message}]")
            // known codes get their own toast, any other code shows the server message
            val handled = when (t.code) {
                1101 -> {
                    ToastUtils.showShort(R.string.login_response_wrong_user)
                    true
                }
                1111 -> {
                    ToastUtils.showShort(R.string.login_response_need_auth)
                    true
                }
                3001 -> {
                    ToastUtils.showShort(R.string.login_response_forbidden)
                    true
                }
                500 -> {
                    ToastUtils.showShort(R.string.login_request_need_update)
                    true
                }
                else -> false
            }
            if (!handled) {
                presenter.view.showToast(t.message)
            }
            // Page type 4 is set whether or not the code was one of the four known ones.
            presenter.view.setPageType(4)
            return
        }
        val loginResp = t.data
        // Stops here and hands the unionId to the view together with loginType, so no login is
        // reported for an unbound account.
        if (!loginResp.isBind) {
            SdkUtils.logDebugService("${presenter.logTag}, go bind shark")
            presenter.view.showError(loginType, loginResp.unionId)
            return
        }
        val loginResult = loginResp.result
        if (loginResult != null) {
            // The result is stored on the presenter only in password mode, but the reporting below
            // happens in either mode.
            if (presenter.view.isPasswordMode) {
                presenter.setCurrentLoginResult(loginResult)
            }
            presenter.view.reportLogin(loginResult.sharkId, loginResult.accessToken, loginResult.refreshToken, loginType)
            presenter.view.reportLoginSuccess()
        }
        // bound account but no login result: reset the view
        if (loginResult == null) {
            presenter.view.hideProgress()
            presenter.view.hideLoadingView()
            presenter.view.setPageType(4)
        }
    }
}
