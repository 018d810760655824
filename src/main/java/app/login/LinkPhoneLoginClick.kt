/*
 * On click, hands the screen's current country code, number and channel, read at that moment, to
 * the presenter's onAuthResult.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.LinkPhoneActivity

class LinkPhoneLoginClick(private val activity: LinkPhoneActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter.onAuthResult(activity.countryCode,activity.numberText,activity.bsChannel)
    }
}
