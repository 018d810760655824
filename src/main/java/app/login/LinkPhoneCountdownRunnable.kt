/*
 * Switches the phone-link screen into its waiting state after a code request: it starts the
 * countdown, shows its holder, disables the code-request text and moves focus to the code field.
 */
package app.login

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.login.LinkPhoneActivity

class LinkPhoneCountdownRunnable(private val activity: LinkPhoneActivity): Runnable {
    override fun run() {
        // The argument is in milliseconds, so 60000 gives a 60-second countdown.
        activity.findViewById<CountdownView>(R.id.countdown).start(60000L)
        activity.findViewById<LinearLayout>(R.id.countdownHolderLL).visibility = View.VISIBLE
        val tvSendVerifyCode = activity.findViewById<TextView>(R.id.reqSmsCodeTV)
        tvSendVerifyCode.isEnabled = false
        tvSendVerifyCode.text = activity.getString(2131624009)
        activity.findViewById<EditText>(R.id.verificationCodeET).requestFocus()
    }
}
