/*
 * Any click dismisses the held DraggableDialog, whichever view was clicked.
 */
package app.pay.ui

import android.view.View
import app.overlay.DraggableDialog

class NotifyDismissClickListener(private val notifyDialog: DraggableDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        notifyDialog.dismiss()
    }
}
