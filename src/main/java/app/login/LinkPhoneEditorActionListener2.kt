/*
 * Reacts to the keyboard's send action on the link-phone screen. It checks the activity's phone
 * number and code, and if both pass, it asks the presenter to run the signup with the activity's
 * platform, union id, country code, number, code and channel.
 */
package app.login

import android.widget.TextView
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.login.LinkPhoneActivity

class LinkPhoneEditorActionListener2(val activity : LinkPhoneActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            val checked: Boolean = activity.presenter.checkPhone(activity.numberText)
            var legal: Boolean? = activity.presenter.checkCode(activity.codeText)
            // checkCode may return null. Comparing with true treats null as a failure.
            if (legal == true&&checked) {
                activity.presenter.showSignupResult(
                        activity.platform, activity.unionId, activity.countryCode,
                        activity.numberText, activity.codeText, activity.bsChannel)
            } else {
                ToastUtils.showShort(R.string.phone_number_or_code_error)
            }
            // The send action is consumed even when validation fails. Any other action returns
            // false and is left to default handling.
            return true
        }
        return false
    }
}
