/*
 * Handles a failed verification-code request. After logging and printing the throwable, it
 * restores the normal SMS button so the user can request a code again, then shows an error toast.
 */
package app.login

import com.mivarex.gamesdkapp.login.SignupLoginPresenter
import app.util.SdkUtils

internal class SendCodeErrorConsumer2(private val presenter: SignupLoginPresenter) : io.reactivex.functions.Consumer<Any> {

    override fun accept(o: Any) {
        val throwable = o as Throwable
        SdkUtils.logDebugService(presenter.logTag + ", sendVerificationCodeReq network error")
        throwable.printStackTrace()
        presenter.view.showNormalSmsButton()
        presenter.view.showErrorToast()
    }

}
