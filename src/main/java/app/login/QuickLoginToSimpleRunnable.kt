/*
 * Runnable that moves from quick login to SimpleLoginActivity. It copies every extra of the
 * current intent into a new intent, starts that activity, and then closes the current one.
 */
package app.login

import android.content.Intent
import com.mivarex.gamesdkapp.login.QuickLoginActivitySimple
import com.mivarex.gamesdkapp.login.SimpleLoginActivity

internal class QuickLoginToSimpleRunnable(private val activity: QuickLoginActivitySimple) : Runnable {

    override fun run() {
        val intent = Intent(activity, SimpleLoginActivity::class.java)
        // Copying the extras carries the caller's launch data over, so the simple login screen
        // gets the same inputs.
        intent.putExtras(activity.intent)

        activity.startActivity(intent)
        activity.close()
    }

}
