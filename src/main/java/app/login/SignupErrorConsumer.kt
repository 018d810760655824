/*
 * On a network failure during signup login, logs it and prints the stack trace. Then it shows an
 * error toast, re-enables the login button and sets page type 3.
 */
package app.login

import com.mivarex.gamesdkapp.login.SignupLoginPresenter
import app.util.SdkUtils
import io.reactivex.functions.Consumer

class SignupErrorConsumer(private val presenter: SignupLoginPresenter) : Consumer<Any> {
    override fun accept(t: Any) {
        SdkUtils.logDebugService(presenter.logTag + ", login network error")
        (t as Throwable).printStackTrace()

        presenter.view.showErrorToast()
        presenter.view.enableLoginButton()
        presenter.view.setPageType(3)
    }
}
