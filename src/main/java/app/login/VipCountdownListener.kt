/*
 * When the countdown view finishes, asks the presenter to show its loading state.
 */
package app.login

import cn.iwgang.countdownview.CountdownView
import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity

class VipCountdownListener(val activity : SVipSimpleLoginActivity) : CountdownView.OnCountdownEndListener {
    override fun onEnd(cv: CountdownView?) {
        activity.presenter.showLoading()
    }
}
