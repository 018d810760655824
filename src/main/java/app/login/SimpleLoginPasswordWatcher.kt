/*
 * Copies the password field's text into the activity's password after each edit; unlike the phone
 * and code watchers, it triggers no presenter check.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import com.mivarex.gamesdkapp.login.SimpleLoginActivity

class SimpleLoginPasswordWatcher(private val activity: SimpleLoginActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.password = s.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
