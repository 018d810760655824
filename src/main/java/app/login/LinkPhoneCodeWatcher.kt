/*
 * Stores each edit of the code field in the activity, then asks the presenter to re-check the code
 * and the stored phone number.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import com.mivarex.gamesdkapp.login.LinkPhoneActivity

class LinkPhoneCodeWatcher(private val activity: LinkPhoneActivity) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun afterTextChanged(p0: Editable?) {
        // A null Editable gives the string "null" here, not an empty string.
        activity.codeText = p0.toString()
        activity.presenter.checkCode(activity.codeText)
        activity.presenter.checkPhone(activity.numberText)
    }
}
