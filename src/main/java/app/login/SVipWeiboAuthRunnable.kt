/*
 * Finishes a Weibo OAuth callback. A valid session token makes the presenter show the register
 * dialog with type 4 and the activity's channel; a null or invalid token clears loading and shows
 * login failure.
 */
package app.login

import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity
import com.sina.weibo.sdk.auth.Oauth2AccessToken

class SVipWeiboAuthRunnable(
    private val token: Oauth2AccessToken?,
    private val listener: SVipSimpleLoginActivity.SVipWeiboAuthListener,
    private val activity: SVipSimpleLoginActivity
) : Runnable {

    override fun run() {
        if (token != null && token.isSessionValid) {
            val presenter = activity.presenter
            presenter.showRegisterDialog(4, token.token, token.token, activity.bsChannel)
        } else {
            activity.hideLoadingView()
            activity.showLoginFailedToast()
        }
    }
}
