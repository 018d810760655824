package app.login

import android.view.View

/**
 * The button click of DialogSingleConfirm, handed to its confirm listener.
 */
class ConfirmClickListener(private val listener: DialogSingleConfirm.OnConfirmListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onConfirm()
    }
}
