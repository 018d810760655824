/*
 * Shows a full-screen permission-management page with a transparent status bar; on Android P and
 * later it also extends into display cutouts on the short edges. It sets the page title and fills
 * three reusable item rows, storage, phone state and account, each with its own title and
 * description. Each row, and the back image, gets a listener object built with this activity.
 */
package com.mivarex.floatwindow.activity

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.popup.actions.PermissionCloseListener
import app.popup.actions.ReadAccountClickListener
import app.popup.actions.ReadPhoneStateClickListener
import app.popup.actions.StorageClickListener
import com.mivarex.gamecenter.sdk.floatwindow.R

class PermissionManagementActivity : Activity() {

    companion object{
        const val INITIAL_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //透明状态栏和导航栏
        val window = window

        // Layout-stable plus layout-fullscreen lets content draw under the status bar while
        // keeping stable insets. Clearing the translucent flag and adding the
        // system-bar-background flag lets statusBarColor take effect.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //设置状态栏颜色需要该flag
        window.statusBarColor = Color.TRANSPARENT
        // layoutInDisplayCutoutMode exists only from API 28. The attributes are assigned back to
        // the window so the change is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = getWindow().attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            getWindow().attributes = attributes
        }

        setContentView(R.layout.activity_permission_management)

        findViewById<ImageView>(R.id.image_back).setOnClickListener(
            PermissionCloseListener(this)
        )

        findViewById<TextView>(R.id.tv_title).setText(getString(R.string.permission_manager))

        // Inside apply, findViewById runs on the item ViewGroup, so tv_title and tv_desc resolve
        // within that row. this@PermissionManagementActivity is needed because this is the row.
        findViewById<ViewGroup>(R.id.item_storage).apply {
            findViewById<TextView>(R.id.tv_title).setText(getString(R.string.permission_management_storage_title))
            findViewById<TextView>(R.id.tv_desc).setText(getString(R.string.permission_management_storage_desc))
            setOnClickListener(StorageClickListener(this@PermissionManagementActivity))
        }

        findViewById<ViewGroup>(R.id.item_read_phone_state).apply {
            findViewById<TextView>(R.id.tv_title).setText(getString(R.string.permission_management_read_phone_state_title))
            findViewById<TextView>(R.id.tv_desc).setText(getString(R.string.permission_management_read_phone_state_desc))
            setOnClickListener(ReadPhoneStateClickListener(this@PermissionManagementActivity))
        }

        findViewById<ViewGroup>(R.id.item_read_account).apply {
            findViewById<TextView>(R.id.tv_title).setText(getString(R.string.permission_management_read_account_title))
            findViewById<TextView>(R.id.tv_desc).setText(getString(R.string.permission_management_read_account_desc))
            setOnClickListener(ReadAccountClickListener(this@PermissionManagementActivity))
        }
    }
}
