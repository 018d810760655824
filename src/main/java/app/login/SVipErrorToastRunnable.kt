/*
 * Hides the loading view, then shows a short toast with a fixed string resource.
 */
package app.login

import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity
import com.blankj.utilcode.util.ToastUtils

class SVipErrorToastRunnable(private val activity: SVipSimpleLoginActivity) : Runnable {
    override fun run() {
        activity.hideLoadingView()
        ToastUtils.showShort(activity.getString(2131624150))
    }
}
