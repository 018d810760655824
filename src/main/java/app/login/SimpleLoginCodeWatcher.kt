/*
 * Keeps the activity's verificationCode in step with the code field and re-runs the presenter's
 * account check on every edit.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import com.mivarex.gamesdkapp.login.SimpleLoginActivity

class SimpleLoginCodeWatcher(private val activity: SimpleLoginActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // If s were null, toString would store the text "null".
        activity.verificationCode = s.toString()
        activity.presenter.validateAccount(activity.phoneNumber)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
