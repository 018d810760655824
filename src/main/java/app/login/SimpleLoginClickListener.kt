/*
 * Forwards each click on its view to the presenter's retryLogin.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.SimpleLoginActivity

class SimpleLoginClickListener(val activity : SimpleLoginActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.presenter.retryLogin()
    }
}
