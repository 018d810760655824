/*
 * Handles errors from a SignupLoginPresenter RxJava subscription. It prints and logs the
 * throwable, sets a switch state on the view, then closes the view. An AccessTokenInvalidException
 * selects switch state 1. Any other throwable selects switch state 3. Both states are set with
 * false.
 */
package app.login

import com.mivarex.gamesdkapp.data.AccessTokenInvalidException
import com.mivarex.gamesdkapp.login.SignupLoginPresenter
import app.util.SdkUtils

internal class AccessTokenErrorConsumer(private val presenter: SignupLoginPresenter) : io.reactivex.functions.Consumer<Any> {

    override fun accept(obj: Any) {
        // Input that is not a Throwable throws ClassCastException here.
        val throwable = obj as Throwable
        throwable.printStackTrace()

        if (throwable is AccessTokenInvalidException) {
            SdkUtils.logDebugService(presenter.logTag + ", token Expired")

            // token expired
            presenter.view.setSwitchState(
                1,
                false)
            presenter.view.close()

        } else {
            // network error occurred
            SdkUtils.logDebugService(presenter.logTag + ", network error")
            presenter.view.setSwitchState(
                3,
                false)
            presenter.view.close()
        }
    }

}
