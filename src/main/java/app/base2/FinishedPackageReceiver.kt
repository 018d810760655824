/*
 * Finishes every activity the watcher tracks for the package named in the broadcast's "package"
 * extra, then drops that package's entry from the map.
 */
package app.base2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class FinishedPackageReceiver(private val watcher: SharkAppStateWatcher) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val packageName = intent?.getStringExtra("package") ?: ""
        watcher.lifecycleCallbacks?.activitiesByPackage?.get(packageName)?.run {
            // Finish and forget every activity tracked for the package
            forEach { it.finish() }
            clear()
        }
        // The entry is removed even when no list existed, and nothing happens while the tracker is
        // null.
        watcher.lifecycleCallbacks?.activitiesByPackage?.remove(packageName)
    }
}
