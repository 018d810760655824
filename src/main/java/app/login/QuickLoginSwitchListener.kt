/*
 * Click handler that only calls dismissDialog on the quick-login presenter, ignoring the clicked
 * view.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.QuickLoginActivitySimple

internal class QuickLoginSwitchListener(private val activity: QuickLoginActivitySimple) : View.OnClickListener {
    override fun onClick(view: View) {
        // hide dialog
        activity.presenter.dismissDialog()
    }
}
