/*
 * Sends a login request on each click with the country code, phone number and channel. The channel
 * is empty when the game entry or its channel is missing. No validation happens here.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.SimpleLoginActivity

class SimpleLoginSendClickListener(val activity: SimpleLoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter.requestLogin(
            activity.countryCode, activity.phoneNumber,
            activity.gameEntry?.sharkChannel ?: ""
        )
    }
}
