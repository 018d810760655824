/*
 * Each click calls showLoading on the presenter of the given LinkPhoneActivity.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.LinkPhoneActivity

class LinkPhoneCancelClickListener(private val activity: LinkPhoneActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter.showLoading()
    }
}
