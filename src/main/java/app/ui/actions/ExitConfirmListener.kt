/*
 * Handles the answer from an exit confirmation dialog on the carrier activity. On confirm it
 * copies the current app entry's package name, pid and app key into the activity's intent, flags a
 * data-clearing exit, returns RESULT_CODE_ERROR and finishes, then wipes this app's user data and
 * kills its own process. On decline it only finishes.
 */
package app.ui.actions

import android.app.ActivityManager
import android.os.Process
import com.mivarex.gamesdkapp.activity.BsWindowCarrierActivity
import app.core.SdkWindowManager
import app.overlay.ConfirmDialog

class ExitConfirmListener(val activity: BsWindowCarrierActivity) : ConfirmDialog.ConfirmListener {

    override fun onResult(dialog: ConfirmDialog, confirm: Boolean) {
        if (confirm) {
            val packageName = SdkWindowManager.getInstance().appEntry.pkgName
            val pid = SdkWindowManager.getInstance().appEntry.pid
            val appKey = SdkWindowManager.getInstance().appEntry.appKey
            activity.intent.putExtra("cleanUserDataAndExit", true)
            activity.intent.putExtra("pkgName", packageName)
            activity.intent.putExtra("pid", pid)
            activity.intent.putExtra("appKey", appKey)
            activity.setResult(activity.RESULT_CODE_ERROR, activity.intent)
            activity.finish()
            // This runs after setResult and finish because clearUserData ends this process, so
            // nothing after it would run.
            clearUserData()
        } else {
            activity.finish()
        }
    }

    private fun clearUserData() {
        val manager = activity.getSystemService("activity") as ActivityManager
        manager.clearApplicationUserData()
        Process.killProcess(Process.myPid())
    }
}
