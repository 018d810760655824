/*
 * Acts on a Weibo OAuth token. A null or session-invalid token hides loading and shows login
 * failure. A valid token calls showRegisterDialog with 4 and the token string, using sharkChannel,
 * or an empty string when gameEntry is null. onFlowFinished runs in every case.
 */
package app.login

import com.mivarex.gamesdkapp.login.ThirdLoginActivity
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener

internal class WeiboTokenRunnable(
    private val token: Oauth2AccessToken?,
    private val accessTokenListener: WbAuthListener, private val activity: ThirdLoginActivity) : Runnable {

    override fun run() {
        if (null == token) {
            activity.hideLoadingView()
            activity.showLoginFailed()
        } else if (token.isSessionValid) {
            // The same token string is passed as both the second and third argument.
            activity.presenter.showRegisterDialog(
                    4, token.token,
                token.token, activity.gameEntry?.sharkChannel ?: "")
        } else {
            // access token invalid
            activity.hideLoadingView()
            activity.showLoginFailed()
        }

        activity.onFlowFinished()
    }

}
