/*
 * Handles Send on SimpleLoginActivity. The presenter checks the phone number and the verification
 * code, and checkLoginCondition runs only when validateAccount is true and isPhoneRegistered
 * returns exactly true.
 */
package app.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.mivarex.gamesdkapp.login.SimpleLoginActivity
import com.blankj.utilcode.util.ToastUtils

class SimpleLoginEditorActionListener(private val activity: SimpleLoginActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEND) {
            val isValid = activity.presenter.validateAccount(activity.phoneNumber)
            val phoneIsRegistered = activity.presenter.isPhoneRegistered(activity.verificationCode)

            var result = false
            if (phoneIsRegistered == true && isValid) {
                result = true
            }

            // Passing returns false, leaving Send unconsumed; failing shows a toast and returns
            // true; other actions return false.
            if (result) {
                activity.checkLoginCondition()
                false
            } else {
                ToastUtils.showShort(2131624120)
                true
            }
        } else {
            false
        }
    }
}
