/*
 * Handles a network failure of the verification-code request. It logs the error, restores the
 * normal request-code button so the user can ask again, and shows the request-failed message.
 */
package app.login

import android.util.Log
import io.reactivex.functions.Consumer

class SendCodeErrorConsumer(val presenter : LinkPhonePresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.e("LinkPhonePresenter", "sendVerificationCodeReq network error")
        t.printStackTrace()
        presenter.view.showNormalReqVerificationCodeButton()
        presenter.view.showRequestFailed()
    }
}
