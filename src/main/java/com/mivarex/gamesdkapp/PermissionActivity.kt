/*
 * Opens a dialog that cannot be cancelled and asks for the overlay permission; its button hands
 * this activity to OverlayPermissionClickListener. When a result comes back with
 * overlayRequestCode, a toast warns if overlays are still not allowed, and the activity finishes
 * either way.
 */
package com.mivarex.gamesdkapp

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import app.permission.OverlayPermissionClickListener

class PermissionActivity : AppCompatActivity() {
    companion object {
        const val NO_REQUEST_CODE = 0
    }

    /**
     * Only results with this code are handled; any other code leaves the activity open.
     */
    val overlayRequestCode = 1000
    var permissionDialog: AlertDialog? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("permission", "on activity result code:" + requestCode)
        if (requestCode == overlayRequestCode) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, getString(R.string.permission_activity_no_permission), Toast.LENGTH_LONG).show()
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.permission_activity_permission_needs))
        builder.setPositiveButton(getString(R.string.permission_activity_confirm), OverlayPermissionClickListener(this))
        // The back key and touches outside cannot close the dialog; the user must press the
        // button.
        builder.setCancelable(false)
        permissionDialog = builder.create()
        permissionDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the dialog here avoids leaking its window when the activity is destroyed.
        permissionDialog?.dismiss()
    }
}
