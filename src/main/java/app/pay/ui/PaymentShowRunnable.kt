/*
 * Reveals the payment content layout and hides the loading indicator.
 */
package app.pay.ui

import android.view.View
import com.mivarex.gamesdkapp.pay.ViewForPayment

class PaymentShowRunnable(private val payment: ViewForPayment) : Runnable {
    override fun run() {
        payment.binding.contentLayout.visibility = View.VISIBLE
        payment.dismissLoading()
    }
}
