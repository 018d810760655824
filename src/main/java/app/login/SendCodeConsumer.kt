/*
 * Handles the server reply to a verification-code request. Code 0 refreshes the UI, marks the
 * resend state shown, and lets the returned times value choose the message. Code 3009 restores the
 * request button and shows login failure. Any other code restores the button and shows either a
 * mapped toast or, for unmapped codes, a token error.
 */
package app.login

import android.util.Log
import com.mivarex.gamesdkapp.data.ServerResponse
import com.mivarex.gamesdkapp.data.VerificationCodeResp
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.functions.Consumer

class SendCodeConsumer(private val presenter: LinkPhonePresenter) : Consumer<Any> {
    override fun accept(t: Any) {
        // The emitted item must be a ServerResponse, or this cast throws.
        val response = t as ServerResponse<*>
        when {
            response.code == 0 -> {
                presenter.view.postUiUpdate()
                presenter.resendShown = true
                // For example, times 9 shows the account error, while 3 or any value outside 8 to
                // 10 shows the code-sent message.
                when ((response.data as VerificationCodeResp).times) {
                    8 -> {
                        presenter.view.showCodeError()
                    }
                    9 -> {
                        presenter.view.showAccountError()
                    }
                    10 -> {
                        presenter.view.showNetworkError()
                    }
                    else -> {
                        presenter.view.showCodeSent()
                    }
                }
            }
            response.code == 3009 -> {
                Log.w("LinkPhonePresenter", "sendVerificationCodeReq-->3009")
                presenter.view.showNormalReqVerificationCodeButton()
                presenter.view.showLoginFailed()
            }
            else -> {
                Log.e("LinkPhonePresenter", "sendVerificationCodeReq_code =" + response.code)
                presenter.view.showNormalReqVerificationCodeButton()
                // flag records whether one of the four codes below produced a toast; for example,
                // 1101 sets it and 404 leaves it false.
                var flag = false
                when (response.code) {
                    500 -> {
                        ToastUtils.showShort(2131624296)
                        flag = true
                    }
                    1101 -> {
                        ToastUtils.showShort(2131624221)
                        flag = true
                    }
                    1111 -> {
                        ToastUtils.showShort(2131624209)
                        flag = true
                    }
                    3001 -> {
                        ToastUtils.showShort(2131624151)
                        flag = true
                    }
                }
                // codes without a dedicated toast
                if (!flag) {
                    presenter.view.showTokenError()
                }
            }
        }
    }
}
