/*
 * Click handler for the other privacy button. When option equals the activity's start mode, it
 * sends a BtnActionBean built with 2 to the login manager. Otherwise option 0 puts a
 * privacy-version record with its final flag false into the intent, without saving it to
 * preferences, and sets result 10003. The activity finishes either way.
 */
package app.ui.actions

import android.view.View
import com.mivarex.gamecenter.base.bean.BtnActionBean
import com.mivarex.gamecenter.base.bean.PrivacyVersion
import com.mivarex.gamesdkapp.activity.BsPrivacyActivity
import app.net.http.JsonUtils
import app.login2.LoginManager

class PrivacyOptionClickListener(val activity: BsPrivacyActivity, val option: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (activity.startMode == option) {
            LoginManager.LoginManagerHolder.INSTANCE.handleButtonAction(BtnActionBean(2, "", false))
        } else {
            if (option == 0) {
                val privacyWithoutSub = PrivacyVersion(0, 6, 1,
                        "", false, "",
                        "", "", "",
                        false)
                activity.getIntent().putExtra("BsPrivacyActivity",
                        JsonUtils.toJson(privacyWithoutSub))
                activity.setResult(10003, activity.getIntent())
            }
        }
        activity.finish()
    }
}
