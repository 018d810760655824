/*
 * Each click builds a new PayTipDialog for the payment and shows it, so repeated clicks create
 * separate dialogs.
 */
package app.pay.ui

import android.view.View
import app.pay.dialog.PayTipDialog
import com.mivarex.gamesdkapp.pay.VipSetPayment

class PaymentHelpClickListener(private val payment: VipSetPayment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val dialog = PayTipDialog(payment)
        dialog.show()
    }
}
