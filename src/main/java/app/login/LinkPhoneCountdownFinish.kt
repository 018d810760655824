package app.login

import cn.iwgang.countdownview.CountdownView
import com.mivarex.gamesdkapp.login.LinkPhoneActivity

class LinkPhoneCountdownFinish(private val activity: LinkPhoneActivity) : CountdownView.OnCountdownEndListener {
    override fun onEnd(cv: CountdownView?) {
        // When the countdown ends, this only asks the presenter to show the resend button.
        activity.presenter.hideLoading()
    }
}
