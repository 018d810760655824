/*
 * Dialog button handler that dismisses the dialog and opens the system overlay-permission settings
 * for this app's package, with the result returned to the activity under its requestCode.
 */
package app.features

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.mivarex.gamesdkapp.ui.PermissionActivity

class OverlayPermissionClickListener(val activity: PermissionActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        activity.startActivityForResult(
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())
            ),
            activity.requestCode
        )
    }
}
