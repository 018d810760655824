/*
 * Handles the keyboard's Next action on LinkPhoneActivity. The presenter checks the entered
 * number. A valid number goes with the country code and bsChannel to onAuthResult, and an invalid
 * one shows a short error toast.
 */
package app.login

import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.login.LinkPhoneActivity
import com.blankj.utilcode.util.ToastUtils

class LinkPhoneEditorActionListener(private val activity: LinkPhoneActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_NEXT) {
            Log.i("LinkPhoneActivity", "actionId=$actionId")
            if (activity.presenter.checkPhone(activity.numberText)) {
                activity.presenter.onAuthResult(activity.countryCode,activity.numberText,activity.bsChannel)
            } else {
                ToastUtils.showShort(R.string.phone_auth_mobile_error)
            }
            // Next is consumed whether or not the number passed, while any other action returns
            // false.
            return true
        } else {
            false
        }
    }
}
