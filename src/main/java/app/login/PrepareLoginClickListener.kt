/*
 * On any click, hides the prepare-login panel; the clicked view is ignored.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.PrepareLoginActivitySimple

class PrepareLoginClickListener(private val activity: PrepareLoginActivitySimple) : View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.setLoginPanelVisible(false)
    }
}
