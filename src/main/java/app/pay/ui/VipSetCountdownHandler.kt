/*
 * When a discount countdown ends, rebuilds extendBuy.blackVip from the selected set's id and
 * setPrice with the flag false and rebinds the cancel button text; without a selection it does
 * nothing.
 */
package app.pay.ui

import app.util.SdkUtils
import com.mivarex.gamesdkapp.data.BlackVip
import com.mivarex.gamesdkapp.pay.VipSetPayment

internal class VipSetCountdownHandler(
    private val payment: VipSetPayment
) : VipSetAdapter.CountdownListener {
    override fun onCountdownFinished() {
        if (payment.selectedVipSet == null) {
            return
        }
        payment.extendBuy.blackVip =
            BlackVip(payment.selectedVipSet!!.setId, false, payment.selectedVipSet!!.setPrice)
        SdkUtils.bindBuyButtonText(payment.binding.cancelButton, payment.extendBuy)
    }
}
