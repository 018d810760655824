/*
 * RxJava error consumer that prints the stack trace, hides the presenter's loading view and sets
 * page type 3.
 */
package app.login

import com.mivarex.gamesdkapp.login.SignupLoginPresenter

internal class LoginErrorHandler(private val presenter: SignupLoginPresenter) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
        presenter.view.hideLoadingView()
        presenter.view.setPageType(3)
    }
}
