/*
 * Click listener that calls onCancel on the owner's listener, when one is set.
 */
package app.pay.dialog

import android.view.View

internal class SecondActionClickListener(private val owner: ActionDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        owner.listener?.onCancel()
    }
}
