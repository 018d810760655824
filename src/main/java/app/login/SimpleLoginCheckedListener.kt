/*
 * Copies the checked state of a compound button into the activity's vendorsEnabled flag, with no
 * other effect.
 */
package app.login

import android.widget.CompoundButton
import com.mivarex.gamesdkapp.login.SimpleLoginActivity

class SimpleLoginCheckedListener(private val activity: SimpleLoginActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.vendorsEnabled = isChecked
    }

}
