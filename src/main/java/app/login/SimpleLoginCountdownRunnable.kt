/*
 * Puts the simple login screen into its waiting state: it starts the countdown, shows its holder,
 * disables the code-request text and focuses the code row.
 */
package app.login

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.login.SimpleLoginActivity

class SimpleLoginCountdownRunnable(private val activity: SimpleLoginActivity): Runnable {
    override fun run() {
        // The argument is in milliseconds, so 60000 gives a 60-second countdown.
        activity.findViewById<CountdownView>(R.id.countdown).start(60000L)
        activity.findViewById<LinearLayout>(R.id.countdownHolderLL).visibility = View.VISIBLE
        val tvSendVerifyCode = activity.findViewById<TextView>(R.id.reqSmsCodeTV)
        tvSendVerifyCode.isEnabled = false
        tvSendVerifyCode.text = activity.getString(2131624009)
        activity.findViewById<LinearLayout>(R.id.verificationCodeRL_code).requestFocus()
    }
}
