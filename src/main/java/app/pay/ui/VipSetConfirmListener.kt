/*
 * When the VIP set countdown finishes and a set is selected, rewrites the purchase's blackVip from
 * that set and rebinds the buy button text; with no selection nothing changes.
 */
package app.pay.ui

import com.mivarex.gamesdkapp.data.BlackVip
import com.mivarex.gamesdkapp.pay.ViewForPayment
import app.util.SdkUtils

class VipSetConfirmListener(private val payment: ViewForPayment) :
    VipSetAdapter.CountdownListener {
    override fun onCountdownFinished() {
        if (payment.blackVipSet != null) {
            payment.extendBuy.blackVip = BlackVip(
                    payment.blackVipSet!!.setId,
                    false,
                    payment.blackVipSet!!.setPrice
            )
            SdkUtils.bindBuyButtonText(payment.binding.btnConfirmPay, payment.extendBuy)
        }
    }
}
