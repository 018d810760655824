/*
 * On click, reads the activity's platform, unionId, country code, number text, code text and
 * bsChannel at that moment and passes all six, in that order, to the presenter's showSignupResult.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.LinkPhoneActivity

class LinkPhoneConfirmClickListener(private val activity: LinkPhoneActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val presenter = activity.presenter
        val loginChannel = activity.platform
        val unionId = activity.unionId
        presenter.showSignupResult(
            loginChannel,
            unionId,
            activity.countryCode,
            activity.numberText,
            activity.codeText,
            activity.bsChannel
        )
    }
}
