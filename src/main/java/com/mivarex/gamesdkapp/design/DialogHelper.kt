package com.mivarex.gamesdkapp.design

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * The constructor is private, so the lazy instance below is the only one, created on first access.
 */
class DialogHelper private constructor() {

    companion object {
        val instance: DialogHelper by lazy { DialogHelper() }

    }

    /**
     * Shows why login is forbidden. The dialog cannot be cancelled; onDismiss runs when it closes.
     */
    fun showForbidLoginDlg(activity: Activity, content: String, onDismiss: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(content)
            .setCancelable(false)
            .setPositiveButton("我知道了", null)
            .setOnDismissListener { onDismiss() }
            .show()
    }

}
