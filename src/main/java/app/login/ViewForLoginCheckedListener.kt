/*
 * Copies the checkbox state into the host's isReceiverRegistered flag on every change, so the flag
 * follows the checked state.
 */
package app.login

import android.widget.CompoundButton
import com.mivarex.gamesdkapp.login.ViewForLogin

class ViewForLoginCheckedListener(val host : ViewForLogin) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        host.isReceiverRegistered = isChecked
    }
}
