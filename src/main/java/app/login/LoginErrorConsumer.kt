/*
 * Handles a failed login request. Every throwable is treated the same: it is logged and printed,
 * an error toast is shown, the login button is re-enabled for a retry, and page type 3 is set.
 */
package app.login

import com.mivarex.gamesdkapp.login.SignupLoginPresenter
import app.util.SdkUtils

internal class LoginErrorConsumer(private val presenter: SignupLoginPresenter) : io.reactivex.functions.Consumer<Any> {

    override fun accept(o: Any) {
        val throwable = o as Throwable

        SdkUtils.logErrorService(presenter.logTag + ", login network error")
        throwable.printStackTrace()

        presenter.view.showErrorToast()
        presenter.view.enableLoginButton()
        presenter.view.setPageType(3)
    }

}
