/*
 * Click listener that dismisses the given tip dialog on any click.
 */
package app.pay.dialog

import android.view.View

internal class DismissClickListener(val dialog: PayTipDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
