/*
 * On any click, sends the activity's MSG_AUTO_LOGIN message to its handler.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.ViewForLogin

class ViewForLoginClickListener(private val activity: ViewForLogin) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.handler.sendEmptyMessage(activity.MSG_AUTO_LOGIN)
    }
}
