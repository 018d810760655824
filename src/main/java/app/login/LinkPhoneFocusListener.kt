/*
 * Swaps the background of the verification-code row between two drawable resources: one while the
 * watched view has focus, the other once it loses focus.
 */
package app.login

import android.view.View
import android.widget.LinearLayout
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.login.LinkPhoneActivity

class LinkPhoneFocusListener(private val activity: LinkPhoneActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            activity.findViewById<LinearLayout>(R.id.verificationCodeRL).setBackgroundResource(2131165320)
        } else {
            activity.findViewById<LinearLayout>(R.id.verificationCodeRL).setBackgroundResource(2131165321)
        }
    }
}
