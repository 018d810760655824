/*
 * Toggles masking of the et_pwd field, with the activity's loadingFlag as the current state. True
 * applies password masking, false shows plain text, and each click then flips the flag. Starting
 * from false, a first click reveals the text and sets the flag to true.
 */
package app.login

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.login.SimpleLoginActivity

class PasswordVisibilityToggleListener(private val activity: SimpleLoginActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.loadingFlag) {
            activity.findViewById<EditText>(R.id.et_pwd).transformationMethod =
                    PasswordTransformationMethod.getInstance()
        } else {
            activity.findViewById<EditText>(R.id.et_pwd).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
        }
        // Moves the cursor back to the end of the text after the transformation change.
        activity.findViewById<EditText>(R.id.et_pwd)
                .setSelection(activity.findViewById<EditText>(R.id.et_pwd).text.length)
        activity.loadingFlag = !activity.loadingFlag
    }
}
