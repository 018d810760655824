/*
 * Handles a failed bind-login request. It logs the error and its stack trace, reports the failure
 * to the view and re-enables the login button.
 */
package app.login

import android.util.Log
import io.reactivex.functions.Consumer

class LinkErrorConsumer(val presenter: LinkPhonePresenter) : Consumer<Throwable> {


    override fun accept(t: Throwable) {

        Log.e("LinkPhonePresenter", "link network error")
        t.printStackTrace()
        presenter.view.showRequestFailed()
        presenter.view.enableLoginButton()
    }
}
