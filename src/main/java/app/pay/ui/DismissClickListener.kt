/*
 * Click handler that dismisses the DraggableDialog it was created with.
 */
package app.pay.ui

import android.view.View
import app.overlay.DraggableDialog

class DismissClickListener(val dialog: DraggableDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
