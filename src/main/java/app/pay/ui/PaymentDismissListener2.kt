/*
 * Whenever its dialog is dismissed, ends the payment as cancelled with result code 1 and then
 * closes the payment screen.
 */
package app.pay.ui

import android.content.DialogInterface
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import com.mivarex.gamesdkapp.pay.ViewForPayment

class PaymentDismissListener2(private val payment: ViewForPayment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        payment.finishWithResult(
            ActionTransfer.ActionResult.ACTION_CANCEL, 1
        )
        payment.close()
    }
}
