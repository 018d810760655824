/*
 * On click, sets plain login mode before either path runs. It then resumes with true if the
 * agreement box is checked, or moves to the agreement state if it is not.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.ViewForLogin

class ViewForLoginSubmitClickListener(val host: ViewForLogin) : View.OnClickListener {
    override fun onClick(v: View?) {
        host.loginMode = host.MODE_PLAIN
        if (host.binding.agreeCheckBox.isChecked) {
            host.handleResumeState(true)
        } else {
            host.switchToState(host.STATE_AGREEMENT)
        }
    }
}
