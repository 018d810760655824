/*
 * Handles the success value of a sign-up login request. The login button is re-enabled first. Code
 * 0 reports the LoginResult to the view, and code 3010 shows the login-failed dialog with page
 * type 2. Any other code, including 2103, shows a toast and sets page type 4.
 */
package app.login

import com.mivarex.gamesdkapp.data.LoginResult
import com.mivarex.gamesdkapp.data.ServerResponse
import com.mivarex.gamesdkapp.login.SignupLoginPresenter
import com.blankj.utilcode.util.ToastUtils
import app.util.SdkUtils

internal class SignupLoginResponseConsumer(private val presenter: SignupLoginPresenter) : io.reactivex.functions.Consumer<Any> {

    override fun accept(o: Any) {
        // Anything that is not a ServerResponse throws ClassCastException here.
        val response = o as ServerResponse<*>
        presenter.view.enableLoginButton()

        when (response.code) {
            0 -> {
                // The result is stored on the presenter only in password mode, and reporting
                // happens either way.
                if (presenter.view.isPasswordMode) {
                    presenter.currentLoginResult = response.data as LoginResult
                }

                // Null or non-LoginResult data throws on these casts even when the code is 0.
                presenter.view.reportLogin(
                    (response.data as LoginResult).sharkId,
                    (response.data as LoginResult).accessToken,
                    (response.data as LoginResult).refreshToken,
                    5
                )
                presenter.view.reportLoginSuccess()
            }
            3010 -> {
                SdkUtils.logDebugService(presenter.logTag + ", login-->3010")
                presenter.view.showLoginFailedDialog()
                presenter.view.setPageType(2)
            }
            else -> {
                com.blankj.utilcode.util.LogUtils.d(presenter.logTag, response)
                var handled = false

                // Codes 500, 1101, 1111 and 3001 show fixed string resources. Any other code shows
                // the server's own message.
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
