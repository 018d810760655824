/*
 * Toggles the password field between masked and visible on each click, using the activity's
 * isRequesting flag as the current state: true masks the text, false reveals it, and the flag is
 * flipped afterwards. The cursor is then moved to the end of the text.
 */
package app.login

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity

class PasswordVisibilityListener(private val activity: SVipSimpleLoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.isRequesting) {
            activity.findViewById<EditText>(R.id.et_pwd).transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            activity.findViewById<EditText>(R.id.et_pwd).transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        activity.findViewById<EditText>(R.id.et_pwd).setSelection(activity.findViewById<EditText>(R.id.et_pwd).text.length)
        activity.isRequesting = !activity.isRequesting
    }
}
