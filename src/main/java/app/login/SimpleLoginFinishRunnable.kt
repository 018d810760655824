/*
 * Hides the loading view, then shows the activity's login-failed toast.
 */
package app.login

import com.mivarex.gamesdkapp.login.SimpleLoginActivity

class SimpleLoginFinishRunnable(private val activity: SimpleLoginActivity) : Runnable {
    override fun run() {
        activity.hideLoadingView()
        activity.showLoginFailedToast()
    }
}
