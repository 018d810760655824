/*
 * Shows a dialog described by the BSDialogInfo extra and closes itself if the extra is missing,
 * the content is empty, or the dialog calls back.
 */
package com.mivarex.gamesdkapp.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mivarex.gamesdkapp.data.BSDialogInfo
import com.mivarex.gamesdkapp.design.DialogHelper

class DialogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = intent.getParcelableExtra<BSDialogInfo>("intent_dialog_info")
        if (info == null) {
            finish()
            return
        }
        // Only type 1 is handled; for any other type no branch runs and finish is not called here.
        when (info.type.toInt()) {
            1 -> {
                val content = info.content
                if (content.isNullOrEmpty()) {
                    finish()
                } else {
                    // The lambda finishes the activity when the dialog invokes its callback.
                    DialogHelper.instance.showForbidLoginDlg(this, content) { finish() }
                }
            }
        }
    }
}
