/*
 * Handles the keyboard's Send action on SVipSimpleLoginActivity. The presenter checks the phone
 * number and the password before checkLoginCondition runs, and other actions return false.
 */
package app.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity
import com.blankj.utilcode.util.ToastUtils

class SVipEditorActionListener(private val activity: SVipSimpleLoginActivity)
    : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var isHandled = false
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            val isValid = activity.presenter.validateAccount(activity.phoneNumber)
            // Only an exact true passes, so a null or false answer blocks the action even when the
            // number is valid.
            val isActionAllowed = activity.presenter.isPhoneRegistered(activity.password).let {
                if (it == true && isValid) {
                    true
                } else {
                    false
                }
            }
            // On success isHandled stays false and Send is not consumed; on failure a toast shows
            // and the action is consumed.
            if (isActionAllowed) {
                activity.checkLoginCondition()
            } else {
                ToastUtils.showShort(2131624120)
                isHandled = true
            }
        }
        return isHandled
    }
}
