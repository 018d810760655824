/*
 * Copies the agreement checkbox state into the activity on every change, so unchecking clears the
 * flag as well.
 */
package app.login

import android.widget.CompoundButton
import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity

class SVipCheckedChangeListener(private val activity: SVipSimpleLoginActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.agreementAccepted = isChecked
    }
}
