package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.LinkPhoneActivity

class LinkPhoneBackClick(private val activity: LinkPhoneActivity) : View.OnClickListener {
    /**
     * Any click only asks the presenter to retry login. The clicked view is ignored.
     */
    override fun onClick(v: View?) {
        activity.presenter.retryLogin()
    }
}
