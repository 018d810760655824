/*
 * Hides the loading view on the simple login screen, then shows a short toast with a fixed string
 * resource.
 */
package app.login

import com.mivarex.gamesdkapp.login.SimpleLoginActivity
import com.blankj.utilcode.util.ToastUtils

class SimpleLoginErrorToastRunnable(private val activity: SimpleLoginActivity) : Runnable {
    override fun run() {
        activity.hideLoadingView()
        ToastUtils.showShort(activity.getString(2131624150))
    }
}
