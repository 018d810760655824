/*
 * Opens the password-reset flow for the activity on each click, with no check of the entered data.
 */
package app.login

import android.view.View
import app.account.util.openPasswordReset
import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity

class VipLoginClickListener(val activity : SVipSimpleLoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        openPasswordReset(activity)
    }

}
