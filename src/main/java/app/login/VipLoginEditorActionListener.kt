/*
 * Handles the keyboard's send action on the VIP login screen. It validates the account number and
 * the password, which the activity holds in verificationCode.
 */
package app.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.account.util.validatePassword
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity

class VipLoginEditorActionListener(val activity : SVipSimpleLoginActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(tv: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        if(actionId == EditorInfo.IME_ACTION_SEND) {
            val isPhoneLegal = activity.presenter.validateAccount(activity.phoneNumber)
            val isPwdLegal = validatePassword(activity.verificationCode)
            // When both checks pass, checkLoginCondition takes over and handled stays false, so
            // the action is still offered to default handling. Only a failed check consumes the
            // action, after the error toast.
            if (isPhoneLegal&&isPwdLegal) {
                activity.checkLoginCondition()
            } else {
                handled = true
                ToastUtils.showShort(R.string.account_or_password_error)
            }
        }
        return handled
    }
}
