/*
 * On click, this only calls the presenter's clearInputs; the clicked view is not used.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.SimpleLoginActivity

class SimpleLoginSendClick(private val activity: SimpleLoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter.clearInputs()
    }
}
