/*
 * Flips the login mode on each click: mode 0 switches to 1, and 1 or any other value switches back
 * to 0.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.SimpleLoginActivity

class SimpleLoginToggleListener(private val activity: SimpleLoginActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (activity.loginMode) {
            0 -> {
                activity.switchLoginMode(1)
            }

            else -> {
                activity.switchLoginMode(0)
            }
        }
    }
}
