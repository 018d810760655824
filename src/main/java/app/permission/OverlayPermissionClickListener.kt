/*
 * Handles a dialog button by closing the dialog and opening the system overlay-permission screen.
 * The result comes back to the activity's onActivityResult with overlayRequestCode.
 */
package app.permission

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.mivarex.gamesdkapp.PermissionActivity

class OverlayPermissionClickListener(val activity: PermissionActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val permissionActivity = activity
        val requestCode = PermissionActivity.NO_REQUEST_CODE
        dialog.dismiss()
        // The package: URI opens the settings page for this app alone rather than the list of all
        // apps.
        permissionActivity.startActivityForResult(
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse(
                    "package:" + permissionActivity.packageName
                )
            ),
            permissionActivity.overlayRequestCode
        )
    }
}
