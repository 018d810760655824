/*
 * On any click, opens password reset from the simple login screen; the clicked view is ignored.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.SimpleLoginActivity
import app.account.util.openPasswordReset

class SimpleLoginClickListener2(private val activity: SimpleLoginActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        openPasswordReset(activity)
    }
}
