/*
 * Handles the keyboard Next action on the SVip login screen. In phone mode it checks the number,
 * then either shows an error toast or asks the presenter for login.
 */
package app.login

import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity
import com.blankj.utilcode.util.ToastUtils

class SVipEditorActionListener2(private val activity: SVipSimpleLoginActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            Log.i("SVipSimpleLoginActivity", "actionId=$actionId")
            val accountMode = activity.isAccountLoginMode()
            if (accountMode) {
                // Returning false leaves the Next action to the default handling, so in account
                // mode focus simply moves on.
                return false
            }
            if (!activity.presenter.validateAccount(activity.phoneNumber)) {
                ToastUtils.showShort(2131624121)
            } else {
                activity.presenter.requestLogin(activity.countryCode,activity.phoneNumber,activity.bsChannel)
            }
            // True marks the action as consumed, whether or not the number passed validation.
            return true
        }
        return false
    }
}
