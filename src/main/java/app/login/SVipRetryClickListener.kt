/*
 * Each click on the attached view asks the activity's presenter to retryLogin.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity

class SVipRetryClickListener(private val activity: SVipSimpleLoginActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.presenter.retryLogin()
    }
}
