/*
 * Swaps an input row's background between the highlighted and gray shapes as the watched field
 * gains or loses focus. The row is chosen by the activity's mode at the moment of each change: the
 * password row in phone-login mode, and the verification-code row otherwise. Because the mode is
 * read on every event, the row that is highlighted and the row that is later grayed can differ if
 * the mode changes while the field has focus.
 */
package app.login

import android.view.View
import android.widget.LinearLayout
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.login.SimpleLoginActivity

class SimpleLoginFocusListener2(val activity : SimpleLoginActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (activity.isPhoneLoginMode()) {
                activity.findViewById<LinearLayout>(R.id.ll_enter_pwd).setBackgroundResource(R.drawable.shape_dialog_group)
            } else {
                activity.findViewById<LinearLayout>(R.id.verificationCodeRL_code).setBackgroundResource(R.drawable.shape_dialog_group)
            }
        } else {
            if (activity.isPhoneLoginMode()) {
                activity.findViewById<LinearLayout>(R.id.ll_enter_pwd).setBackgroundResource(R.drawable.shape_dialog_group_gray)
            } else {
                activity.findViewById<LinearLayout>(R.id.verificationCodeRL_code).setBackgroundResource(R.drawable.shape_dialog_group_gray)
            }
        }

    }
}
