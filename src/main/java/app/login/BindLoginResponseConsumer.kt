/*
 * Handles the server reply to the bind-login request as an RxJava Consumer that branches on the
 * response code and drives the presenter's view. Code 0 passes the account id, both tokens and the
 * whole result to onLoginSuccess. Every other code ends by re-enabling the login button so the
 * user can retry.
 */
package app.login

import android.util.Log
import com.mivarex.gamesdkapp.data.LoginResult
import com.mivarex.gamesdkapp.data.ServerResponse
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.functions.Consumer

class BindLoginResponseConsumer(val presenter: LinkPhonePresenter) : Consumer<ServerResponse<LoginResult>> {
    override fun accept(response: ServerResponse<LoginResult>) {
        // Codes 3010 and 4012 get their own view errors. Codes 500, 1101, 1111 and 3001 show a
        // fixed string resource as a toast. Any other nonzero code, for example 2000, shows the
        // server's own message.
        when (response.code) {
            0 -> {
                Log.i("LinkPhonePresenter", "bind login success")
                presenter.view.onLoginSuccess(response.data.sharkId,
                        response.data.accessToken,
                        response.data.refreshToken,
                        response.data
                )
            }
            3010 -> {
                presenter.view.showInputError()
                presenter.view.enableLoginButton()
            }
            4012 -> {
                presenter.view.showAuthError()
                presenter.view.enableLoginButton()
            }
            else -> {
                // these codes have their own toast, any other code shows the server message
                var found = false
                when(response.code) {
                    500 -> {
                        found = true
                        ToastUtils.showShort(2131624296)
                    }
                    1101 -> {
                        found = true
                        ToastUtils.showShort(2131624221)
                    }
                    1111 -> {
                        found = true
                        ToastUtils.showShort(2131624209)
                    }
                    3001 -> {
                        found = true
                        ToastUtils.showShort(2131624151)
                    }
                }
                // found stays false only when no inner branch matched, so a fixed toast and the
                // server message never both appear.
                if (!found) {
                    presenter.view.showMessage(response.message)
                }
                presenter.view.enableLoginButton()

            }
        }
    }
}
