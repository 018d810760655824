/*
 * Process-wide mutable values shared across the app, with no synchronisation.
 */
package app.state

import android.app.NotificationManager
import app.push.PushHolder

object AppState {
    var appConfig: PushHolder? = null
    var cacheVersion: Int = 2
    var notificationManager: NotificationManager? = null
}
