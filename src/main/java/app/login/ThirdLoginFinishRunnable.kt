package app.login

import com.mivarex.gamesdkapp.login.ThirdLoginActivity

/**
 * Ends a third-party login as failed: it hides loading, shows the failure UI, and then calls
 * onFlowFinished.
 */
internal class ThirdLoginFinishRunnable(private val activity: ThirdLoginActivity) : Runnable {

    override fun run() {
        activity.hideLoadingView()
        activity.showLoginFailed()
        activity.onFlowFinished()
    }

}
