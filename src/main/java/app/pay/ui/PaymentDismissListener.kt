/*
 * When the dialog is dismissed, it finishes the payment's action as ACTION_CANCEL with code 1 and
 * then closes the payment.
 */
package app.pay.ui

import android.content.DialogInterface
import com.mivarex.gamecenter.sdk.ui.ActionTransfer.ActionResult
import com.mivarex.gamesdkapp.pay.VipSetPayment

class PaymentDismissListener(private val payment: VipSetPayment) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        payment.finishAction(ActionResult.ACTION_CANCEL, 1)
        payment.close()
    }
}
