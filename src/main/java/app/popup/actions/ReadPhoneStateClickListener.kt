package app.popup.actions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/**
 * Row of the permission management screen for the phone-state permission: opens the system settings page
 * of this app, where the permission is granted or revoked.
 */
class ReadPhoneStateClickListener(
    private val activity: Activity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }
}
