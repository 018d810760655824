/*
 * Hides the loading view, then shows the activity's login-failed toast.
 */
package app.login

import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity

class SVipResetRunnable(private val activity: SVipSimpleLoginActivity) : Runnable {
    override fun run() {
        activity.hideLoadingView()
        activity.showLoginFailedToast()
    }
}
