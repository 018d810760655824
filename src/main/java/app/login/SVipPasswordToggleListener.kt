/*
 * Switches SVipSimpleLoginActivity between login modes on each click: mode 0 goes to 1, and any
 * other mode goes to 0.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity

class SVipPasswordToggleListener(private val activity: SVipSimpleLoginActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.loginMode == 0) {
            activity.switchLoginMode(1)
        } else {
            activity.switchLoginMode(0)
        }
    }
}
