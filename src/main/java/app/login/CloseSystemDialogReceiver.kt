package app.login

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered for ACTION_CLOSE_SYSTEM_DIALOGS by the login screens: when the user leaves with the
 * home or recent-apps key, the screen finishes instead of staying behind the game.
 */
class CloseSystemDialogReceiver(private val activity: Activity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val reason = intent?.getStringExtra("reason")
        if (reason == "homekey" || reason == "recentapps") {
            activity.finish()
        }
    }
}
