package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.LinkPhoneActivity

class LinkPhoneBackClick(private val activity: LinkPhoneActivity) : View.OnClickListener {
    /**
     * Any click (on the prefix) asks the presenter to choose the international prefix. The clicked
     * view is ignored.
     */
    override fun onClick(v: View?) {
        activity.presenter.showLoginFailed()
    }
}
