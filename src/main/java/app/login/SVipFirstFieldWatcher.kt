/*
 * Watches the first input of SVipSimpleLoginActivity. Only afterTextChanged acts: it stores the
 * text as phoneNumber, asks the presenter to validate it, and then calls isPhoneRegistered with
 * the activity's stored password.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity

internal class SVipFirstFieldWatcher(private val activity: SVipSimpleLoginActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing to do here
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // nothing to do here
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes the string "null" through Kotlin's nullable toString, and that
        // string is validated like any other input.
        activity.phoneNumber = s.toString()
        activity.presenter.validateAccount(activity.phoneNumber)
        activity.presenter.isPhoneRegistered(activity.password)
    }

}
