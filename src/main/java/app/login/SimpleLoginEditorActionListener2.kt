/*
 * Handles the keyboard's next action on the simple-login screen. In phone-login mode it returns
 * false and leaves the action to default handling. Otherwise it validates the phone number, then
 * either requests a login or shows an error toast, and consumes the action in both cases.
 */
package app.login

import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.login.SimpleLoginActivity

class SimpleLoginEditorActionListener2(val activity: SimpleLoginActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            Log.i("SimpleLoginActivity", "actionId=${actionId}")
            if (activity.isPhoneLoginMode()) {
                return false
            }
            if (activity.presenter.validateAccount(activity.phoneNumber)) {
                activity.presenter.requestLogin(
                    activity.countryCode, activity.phoneNumber,
                    activity.gameEntry?.sharkChannel ?: ""
                )
            } else {
                ToastUtils.showShort(R.string.phone_number_error)
            }
            return true
        }
        return false
    }
}
