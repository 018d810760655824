/*
 * Runnable that hands a button action to the LoginManager holder's INSTANCE. It then finishes the
 * privacy version check activity unless the action type is 4. PrivacyActionCallback posts it, so
 * it runs later on the layout's queue.
 */
package privacy.version.ui

import app.login2.LoginManager
import com.mivarex.gamecenter.base.bean.BtnActionBean
import com.mivarex.gamesdkapp.view.PrivacyVersionCheckActivity

class FinishActivityTask(
    private val action: BtnActionBean,
    private val activity: PrivacyVersionCheckActivity
) : Runnable {

    override fun run() {
        handleButtonAction(action)
    }

    private fun handleButtonAction(action: BtnActionBean) {
        LoginManager.LoginManagerHolder.INSTANCE.handleButtonAction(action)
        // type 4 keeps the activity open
        if (action.type != 4){
            activity.finish()
        }
    }

}
