/*
 * On click, starts login at once when the host's isReceiverRegistered flag is set. Otherwise it
 * sets normal login mode and moves the host to its agreement state.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.ViewForLogin

class ViewForLoginAgreeClickListener(val host : ViewForLogin) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (host.isReceiverRegistered) {
            host.startLogin("")
        } else {
            host.loginMode = host.MODE_NORMAL
            host.switchToState(host.STATE_AGREEMENT)
        }
    }

}
