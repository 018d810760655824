/*
 * Keeps the activity's phoneNumber in step with the phone field, and on each edit runs the
 * presenter's account check and isPhoneRegistered.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import com.mivarex.gamesdkapp.login.SimpleLoginActivity

class SimpleLoginPhoneWatcher(private val activity: SimpleLoginActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // The number is stored first so that validateAccount below reads the new value.
        activity.phoneNumber = s.toString()
        activity.presenter.validateAccount(activity.phoneNumber)
        activity.presenter.isPhoneRegistered(activity.verificationCode)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
