/*
 * Stores each edit of the phone field in the activity, then asks the presenter to re-check the
 * phone and the stored code.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import com.mivarex.gamesdkapp.login.LinkPhoneActivity

class LinkPhoneInputWatcher(private val activity: LinkPhoneActivity) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun afterTextChanged(p0: Editable?) {
        activity.numberText = p0.toString()
        // Phone is checked before code here, the reverse of the order in the code-field watcher.
        activity.presenter.checkPhone(activity.numberText)
        activity.presenter.checkCode(activity.codeText)
    }
}
