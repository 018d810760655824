/*
 * Handles the keyboard Send action on the simple login form. It validates the account and
 * password, then either goes on to the login-condition check or shows a toast.
 */
package app.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.mivarex.gamesdkapp.login.SimpleLoginActivity
import com.blankj.utilcode.util.ToastUtils
import app.account.util.validatePassword

class SimpleLoginEditorActionListener3(
    private val activity: SimpleLoginActivity
) : TextView.OnEditorActionListener {
    /**
     * true marks the action consumed after an invalid form; false lets default IME handling run,
     * both after a valid submit and for every other action id.
     */
    override fun onEditorAction(textView: TextView?, id: Int, event: KeyEvent?) =
            when (id) {
                EditorInfo.IME_ACTION_SEND -> {
                    activity.run {
                        // Both checks run even when the first fails, because && is only applied to
                        // the stored results.
                        val account = presenter.validateAccount(phoneNumber)
                        val passwordValid = validatePassword(password)
                        when {
                            account && passwordValid -> {
                                checkLoginCondition()
                                false
                            }
                            else -> {
                                ToastUtils.showShort(2131624122)
                                true
                            }
                        }
                    }
                }
                else -> false
            }
}
