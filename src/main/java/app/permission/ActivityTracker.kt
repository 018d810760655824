/*
 * Mirrors the set of live activities into WindowApplication.activities, adding each activity when
 * it is created and removing it when it is destroyed. It has effect only once it is registered as
 * an Application lifecycle callback.
 */
package app.permission

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.mivarex.gamesdkapp.WindowApplication

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        WindowApplication.activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        WindowApplication.activities.remove(activity)
    }

    /**
     * The remaining lifecycle events are ignored.
     */
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
