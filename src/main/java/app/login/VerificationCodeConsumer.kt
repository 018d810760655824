/*
 * Acts as an RxJava Consumer for the server reply to a verification-code send. A non-zero code
 * restores the normal SMS button and reports the error, with 3009 getting its own message and four
 * other codes a fixed toast. Code 0 shows the sent toast, locks resending and picks a view message
 * from the times field of the reply data.
 */
package app.login

import app.util.SdkUtils
import com.mivarex.gamesdkapp.data.ServerResponse
import com.mivarex.gamesdkapp.data.VerificationCodeResp
import com.mivarex.gamesdkapp.login.SignupLoginPresenter
import com.blankj.utilcode.util.ToastUtils

class VerificationCodeConsumer(private val presenter: SignupLoginPresenter) : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any?) {
        // A null or non-ServerResponse value makes this cast throw.
        val response = t as ServerResponse<*>
        val shouldAttemptRetry = response.code != 0
        if (shouldAttemptRetry) {
            when (response.code) {
                3009 -> {
                    SdkUtils.logDebugService("${presenter.logTag}, sendVerificationCodeReq-->3009")
                    presenter.view.showNormalSmsButton()
                    presenter.view.showTooFrequent()
                }
                else -> {
                    SdkUtils.logDebugService("${presenter.logTag}, sendVerificationCodeReq_code =${response.code}")
                    presenter.view.showNormalSmsButton()
                    var isHandled = true
                    when (response.code) {
                        500 -> ToastUtils.showShort(2131624296)
                        1101 -> ToastUtils.showShort(2131624221)
                        1111 -> ToastUtils.showShort(2131624209)
                        3001 -> ToastUtils.showShort(2131624151)
                        else -> isHandled = false
                    }
                    // Codes without a toast above, such as 404, end in showCodeError.
                    if (!isHandled) {
                        presenter.view.showCodeError()
                    }
                }
            }
        } else {
            presenter.view.showSmsSentToast()
            presenter.resendLocked = true
            // The data must be a VerificationCodeResp. For example, times 9 leads to
            // showHourlyLimit and times 7 to showSendCodeFailed.
            val retryCount = (response.data as VerificationCodeResp).times
            when (retryCount) {
                8 -> presenter.view.showDailyLimit()
                9 -> presenter.view.showHourlyLimit()
                10 -> presenter.view.showLimitReached()
                else -> presenter.view.showSendCodeFailed()
            }
        }
    }
}
