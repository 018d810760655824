/*
 * Copies the field's full text into the activity's verificationCode after every edit; a null
 * Editable becomes the string "null" through Kotlin's nullable toString.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity

internal class LoginTextWatcher(private val activity: SVipSimpleLoginActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.verificationCode = s.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
