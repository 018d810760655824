/*
 * Any click on the attached view runs the activity's checkLoginCondition; the clicked view is not
 * used.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity

class SVipLoginClick(private val activity: SVipSimpleLoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.checkLoginCondition()
    }
}
