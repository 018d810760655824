/*
 * Handles the success value of a SignupLoginPresenter login request. The login button is
 * re-enabled first, then the code picks the outcome. Code 0 reports the LoginResult to the view.
 * Code 2103 returns to the login page with page type 1. Every other code shows a toast and sets
 * page type 4.
 */
package app.login

import com.mivarex.gamesdkapp.data.LoginResult
import com.mivarex.gamesdkapp.data.ServerResponse
import com.mivarex.gamesdkapp.login.SignupLoginPresenter
import com.blankj.utilcode.util.ToastUtils
import app.util.SdkUtils

/**
 * Handles the server response of a login request.
 */
internal class LoginResponseConsumer(private val presenter: SignupLoginPresenter) : io.reactivex.functions.Consumer<Any> {

    /**
     * @param obj response object of type [ServerResponse]
     * */
    override fun accept(obj: Any) {
        // Anything that is not a ServerResponse throws ClassCastException here, before the button
        // is re-enabled.
        val response = obj as ServerResponse<*>
        presenter.view.enableLoginButton()

        when (response.code) {
            0 -> {
                // The LoginResult is kept on the presenter only in password mode, but reportLogin
                // runs in both modes.
                if (presenter.view.isPasswordMode) {
                    presenter.currentLoginResult = response.data as LoginResult
                }

                // data is cast three times, so null or non-LoginResult data throws here even when
                // the code is 0.
                presenter.view.reportLogin(
                    (response.data as LoginResult).sharkId,
                    (response.data as LoginResult).accessToken,
                    (response.data as LoginResult).refreshToken,
                    5
                )
                presenter.view.reportLoginSuccess()
            }
            2103 -> {
                SdkUtils.logInfoService("${presenter.logTag}, password error for login")
                presenter.view.showLoginPage()
                presenter.view.setPageType(1)
            }
            else -> {
                com.blankj.utilcode.util.LogUtils.d(presenter.logTag, response)
                var handled = false
                // Codes 500, 1101, 1111 and 3001 show fixed string resources. Any other code, e.g.
                // 4000, falls back to response.message. Both paths end on page type 4.
                when (response.code) {
                    500 -> {
                        ToastUtils.showShort(2131624296)
                        handled = true
                    }
                    1101 -> {
                        ToastUtils.showShort(2131624221)
                        handled = true
                    }
                    1111 -> {
                        ToastUtils.showShort(2131624209)
                        handled = true
                    }
                    3001 -> {
                        ToastUtils.showShort(2131624151)
                        handled = true
                    }
                }

                if (!handled) presenter.view.showToast(response.message)
                presenter.view.setPageType(4)
            }
        }
    }
}
