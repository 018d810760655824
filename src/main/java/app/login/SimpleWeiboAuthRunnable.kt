/*
 * Finishes a Weibo OAuth callback on the simple login screen. A valid session token opens the
 * register dialog through the presenter; otherwise loading is cleared and login failure is shown.
 */
package app.login

import com.mivarex.gamesdkapp.login.SimpleLoginActivity
import com.sina.weibo.sdk.auth.Oauth2AccessToken

class SimpleWeiboAuthRunnable(
    private val token: Oauth2AccessToken?,
    private val listener: SimpleLoginActivity.SimpleWeiboAuthListener,
    private val activity: SimpleLoginActivity
) : Runnable {

    override fun run() {
        if (token != null && token.isSessionValid) {
            val presenter = activity.presenter
            // If the game entry or its channel is null, an empty string is passed as the channel.
            presenter.showRegisterDialog(4, token.token, token.token,
                    activity.gameEntry?.sharkChannel ?: "")
        } else {
            activity.hideLoadingView()
            activity.showLoginFailedToast()
        }
    }
}
