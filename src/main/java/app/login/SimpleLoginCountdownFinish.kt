/*
 * When the countdown ends, this only calls the presenter's showLoading; the finished view is
 * ignored.
 */
package app.login

import cn.iwgang.countdownview.CountdownView
import com.mivarex.gamesdkapp.login.SimpleLoginActivity

class SimpleLoginCountdownFinish(private val activity: SimpleLoginActivity) : CountdownView.OnCountdownEndListener {
    override fun onEnd(cv: CountdownView?) {
        activity.presenter.showLoading()
    }
}
