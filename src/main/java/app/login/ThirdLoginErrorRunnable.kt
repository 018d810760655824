package app.login

import com.mivarex.gamesdkapp.login.ThirdLoginActivity
import com.blankj.utilcode.util.ToastUtils

/**
 * Ends a third-party login attempt with an error: it hides loading, shows a short toast from a
 * string resource, and calls onFlowFinished.
 */
internal class ThirdLoginErrorRunnable(private val activity: ThirdLoginActivity) : Runnable {

    override fun run() {
        activity.hideLoadingView()
        ToastUtils.showShort(activity.getString(2131624150))
        activity.onFlowFinished()
    }

}
