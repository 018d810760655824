/*
 * Starts the given activity class with all of the current intent's extras copied over, and no
 * transition animation.
 */
package app.login

import android.content.Intent
import com.mivarex.gamesdkapp.login.PrepareLoginActivitySimple

class PrepareLoginStartActivityRunnable(
    private val activity: PrepareLoginActivitySimple,
    private val targetClass: Class<*>
) : Runnable {
    override fun run() {
        val intent = Intent(activity, targetClass)
        intent.putExtras(activity.intent)
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
        // On a first login the prepare screen stays in the back stack; otherwise it finishes.
        if (!activity.isFirstLogin) {
            activity.finish()
        }
    }
}
