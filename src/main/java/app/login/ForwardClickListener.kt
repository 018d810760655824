/*
 * Adapts a View click to DialogSingleConfirm.OnConfirmListener by calling onConfirm, ignoring the
 * clicked view.
 */
package app.login

import android.view.View

internal class ForwardClickListener(private val clickListener: DialogSingleConfirm.OnConfirmListener) : View.OnClickListener {

    override fun onClick(view: View) {
        clickListener.onConfirm()
    }

}
