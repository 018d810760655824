/*
 * When run, it makes the payment's action bar visible and then calls the payment's dismissLoading.
 */
package app.pay.ui

import android.view.View
import com.mivarex.gamesdkapp.pay.VipSetPayment

class PaymentBindingRunnable(private val payment: VipSetPayment) : Runnable {

    override fun run() {
        payment.binding.actionBar.visibility = View.VISIBLE
        payment.dismissLoading()
    }
}
