/*
 * On a click, marks the prepare-login screen resumed, then either starts the pending activity or,
 * when none is pending, shows only the loading view.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.PrepareLoginActivitySimple

class PrepareLoginStateClickListener(private val activity: PrepareLoginActivitySimple) : View.OnClickListener {
    override fun onClick(v: View) {
        // Set before the branch, so the flag is true whether or not a target is started.
        activity.resumed = true
        if (activity.pendingActivity == null) {
            activity.firstLogin.visibility = View.GONE
            activity.cancelLoginLayout.visibility = View.GONE
            activity.loadingView.visibility = View.VISIBLE
        } else {
            activity.startTargetActivity(activity.pendingActivity!!)
        }
    }
}
