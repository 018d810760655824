/*
 * Tracks this process's activities through application lifecycle callbacks once startWatch has
 * registered the tracker. Each created activity is filed under the package of the game entry
 * carried in its start intent, or under this app's package, so that a package-finish broadcast can
 * close them all together. A started-activity counter sets the inherited packageName to this app's
 * package when the first activity starts, and clears it when the last one stops. Resumed
 * activities get their system bars hidden.
 */
package app.base2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.HandlerThread
import com.mivarex.gamecenter.base.constant.AppConstant
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.cmic.sso.sdk.view.LoginAuthActivity
import app.util.SdkUtils
import com.blankj.utilcode.util.LogUtils as Logger
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class SharkAppStateWatcher(context: Context) : ContextBase(context) {
    val application = context.applicationContext as Application
    val packageName2 = context.packageName
    /**
     * Null until startWatch runs; FinishedPackageReceiver reads the map through it and does
     * nothing while it is null.
     */
    var lifecycleCallbacks: ActivityLifecycleTracker? = null
    var workerThread: HandlerThread? = null


    inner class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
        /**
         * Counts activities between onActivityStarted and onActivityStopped; for example, start A,
         * start B, stop A leaves 1, so packageName stays set.
         */
        var startedCount = 0
        // Activities grouped by the package of the game that started them
        val activitiesByPackage = ConcurrentHashMap<String, ArrayList<Activity>>()


        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            val intent = activity.intent
            val gameEntry = intent?.getBundleExtra(AppConstant.BS_SDK_START_ACTION_DATA)
                ?.getParcelable<SharkGameEntry>("app")
            activity.intent?.getBundleExtra("")
            val pkgName = gameEntry?.pkgName ?: packageName2

            // Creates and stores an empty list the first time a package is seen, so later
            // activities of that package share one list.
            val list = activitiesByPackage[pkgName] ?: run {
                val newList = ArrayList<Activity>()
                activitiesByPackage[pkgName] = newList
                newList
            }
            list.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            Logger.d("GameService_SharkAppStateWatcher onActivityStarted: " + activity.javaClass.simpleName)
            ++startedCount
            Logger.d("GameService_SharkAppStateWatcher " + activity.javaClass.simpleName + " started: " + startedCount)
            // Only the step from 0 to 1 sets packageName; further starts leave it unchanged.
            if (startedCount == 1) {
                packageName = packageName2
            }
        }

        override fun onActivityResumed(activity: Activity) {
            Logger.d("GameService_SharkAppStateWatcher onActivityResumed: " + activity.javaClass.simpleName)
            // Hide the system bars unless the activity is the login page or asks to keep the navigation
            if (activity !is LoginAuthActivity && !activity.intent.getBooleanExtra(
                    "value_not_hide_navigation",
                    false
                )
            ) {
                // This runs on every resume, not only on creation, so the bars are hidden again
                // each time the activity comes back to the front.
                SdkUtils.hideSystemBarsCompat(activity.window.decorView)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            Logger.d("GameService_SharkAppStateWatcher onActivityPaused: " + activity.javaClass.simpleName)
        }

        override fun onActivityDestroyed(activity: Activity) {
            val intent = activity.intent
            val gameEntry = intent?.getBundleExtra(AppConstant.BS_SDK_START_ACTION_DATA)
                ?.getParcelable<SharkGameEntry>("app")
            // Falls back to this app's package when the intent has no game entry, as in
            // onActivityCreated. remove does nothing if the activity is not in that list.
            val pkgName = gameEntry?.pkgName ?: packageName2
            activitiesByPackage[pkgName]?.remove(activity)
            Logger.d("GameService_SharkAppStateWatcher onActivityDestroyed: " + activity.javaClass.simpleName)

        }

        override fun onActivityStopped(activity: Activity) {
            Logger.d("GameService_SharkAppStateWatcher onActivityStopped: " + activity.javaClass.simpleName)
            --startedCount
            Logger.d("GameService_SharkAppStateWatcher " + activity.javaClass.simpleName + " Stopped: " + startedCount)
            // Reaching 0 means no activity of this process is started, so packageName stays null
            // until the next first start.
            if (startedCount == 0) {
                packageName = null
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            Logger.d("GameService_SharkAppStateWatcher onActivitySaveInstanceState: " + activity.javaClass.simpleName)
        }
    }

    /**
     * Registers the activity tracker with the application; a second call keeps the first tracker.
     */
    fun startWatch() {
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = ActivityLifecycleTracker()
            // The same tracker instance is both stored and registered, so the map the receiver
            // clears is the one these callbacks fill.
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        }
    }


}
