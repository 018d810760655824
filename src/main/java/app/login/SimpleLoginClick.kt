/*
 * Any click runs the activity's checkLoginCondition, whichever view was clicked.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.SimpleLoginActivity

class SimpleLoginClick(private val activity: SimpleLoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.checkLoginCondition()
    }
}
