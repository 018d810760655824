/*
 * Highlights the input row that the current mode uses: the password row in account mode and the
 * code row otherwise. It uses one drawable while focused and another when focus leaves.
 */
package app.login

import android.view.View
import android.widget.LinearLayout
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity

class SVipFocusListener(private val activity: SVipSimpleLoginActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // The mode is read again at each focus change, so switching modes between focus events
            // changes which row gets restyled.
            if (activity.isAccountLoginMode()) {
                activity.findViewById<LinearLayout>(R.id.ll_enter_pwd).setBackgroundResource(2131165320)
            } else {
                activity.findViewById<LinearLayout>(R.id.verificationCodeRL_code).setBackgroundResource(2131165320)
            }
        } else {
            if (activity.isAccountLoginMode()) {
                activity.findViewById<LinearLayout>(R.id.ll_enter_pwd).setBackgroundResource(2131165321)
            } else {
                activity.findViewById<LinearLayout>(R.id.verificationCodeRL_code).setBackgroundResource(2131165321)
            }
        }
    }
}
