package app.login

import android.text.Editable
import android.text.TextWatcher
import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity

internal class SVipSecondFieldWatcher(private val activity: SVipSimpleLoginActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing to do here
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // nothing to do here
    }

    override fun afterTextChanged(s: Editable?) {
        // Only validateAccount runs after a password edit. isPhoneRegistered is called from
        // SVipFirstFieldWatcher instead.
        activity.password = s.toString()
        activity.presenter.validateAccount(activity.phoneNumber)
    }
}
