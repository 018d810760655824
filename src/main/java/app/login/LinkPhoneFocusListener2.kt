/*
 * Highlights the phone-number row while the watched field has focus and turns it gray when focus
 * leaves. The row is looked up by id on each change.
 */
package app.login

import android.view.View
import android.widget.LinearLayout
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.login.LinkPhoneActivity

class LinkPhoneFocusListener2(val activity : LinkPhoneActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            activity.findViewById<LinearLayout>(R.id.numbersLL).setBackgroundResource(R.drawable.shape_dialog_group)
        } else {
            activity.findViewById<LinearLayout>(R.id.numbersLL).setBackgroundResource(R.drawable.shape_dialog_group_gray)
        }
    }
}
