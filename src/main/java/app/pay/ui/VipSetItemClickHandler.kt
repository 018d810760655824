/*
 * Forwards an adapter row tap to VipSetPayment.selectVipSet; the position argument goes unused.
 */
package app.pay.ui

import com.mivarex.gamesdkapp.data.BlackVipSet
import com.mivarex.gamesdkapp.pay.VipSetPayment

internal class VipSetItemClickHandler(
    private val payment: VipSetPayment
) : VipSetAdapter.ItemClickListener {
    override fun onItemClick(position: Int, vipSet: BlackVipSet) {
        payment.selectVipSet(vipSet)
    }
}
