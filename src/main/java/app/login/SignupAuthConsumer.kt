/*
 * On code 0, passes the reply's code and state plus the loginType from construction to the view's
 * third-party login. Any other code is logged, switch 1 is turned off and the view closes.
 */
package app.login

import com.mivarex.gamesdkapp.data.AuthTokenResp
import com.mivarex.gamesdkapp.data.ServerResponse
import com.mivarex.gamesdkapp.login.SignupLoginPresenter
import app.util.SdkUtils
import io.reactivex.functions.Consumer

class SignupAuthConsumer(private val presenter: SignupLoginPresenter, private val loginType: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        val response = t as ServerResponse<*>
        if (response.code == 0) {
            // The payload must be an AuthTokenResp, or the cast throws.
            val data = response.data as AuthTokenResp
            presenter.view.startThirdPartyLogin(data.code, data.state, loginType)
        } else {
            SdkUtils.logDebugService(presenter.logTag + ", should not be here, code: " + response.code + ", message: " + response.message)
            presenter.view.setSwitchState(1, false)
            presenter.view.close()
        }
    }
}
