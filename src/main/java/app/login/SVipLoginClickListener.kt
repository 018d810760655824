/*
 * On click, passes the activity's current country code, phone number and bsChannel to the
 * presenter's requestLogin.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity

class SVipLoginClickListener(private val activity: SVipSimpleLoginActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.presenter.requestLogin(
            activity.countryCode,
            activity.phoneNumber,
            activity.bsChannel
        )
    }
}
