/*
 * Click listener that calls onConfirm on the owner's listener, when one is set.
 */
package app.pay.dialog

import android.view.View

class FirstActionClickListener(private val owner: ActionDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        owner.listener?.onConfirm()
    }
}
