/*
 * Handles taps on a VIP set, so tapping the selected set clears the selection and tapping another
 * selects it. It resets every item flag, refreshes the adapter and updates the VIP detail text. It
 * then sets or clears the purchase's blackVip and rebinds the buy button text to match.
 */
package app.pay.ui

import com.mivarex.gamesdkapp.data.BlackVip
import com.mivarex.gamesdkapp.data.BlackVipSet
import com.mivarex.gamesdkapp.pay.ViewForPayment
import app.util.SdkUtils

class VipSetSelectListener(private val payment: ViewForPayment) :
    VipSetAdapter.ItemClickListener {
    override fun onItemClick(position: Int, vipSet: BlackVipSet) {
        for (item in payment.vipSetList) {
            item.itemSelected = false
        }

        // 设置选中状态
        payment.blackVipSet = if (payment.blackVipSet == vipSet) null else vipSet
        vipSet.itemSelected = payment.blackVipSet == vipSet

        // 更新UI
        if (payment.vipCouponAdapter != null) {
            payment.vipCouponAdapter!!.notifyDataSetChanged()
        }

        // 更新VIP信息显示
        SdkUtils.bindVipDiscountText(payment.binding.tvVipDetail, payment.blackVipSet)

        // 更新extendBuy
        if (payment.blackVipSet != null) {
            // The new BlackVip carries the set's id and price with the same false flag that
            // VipSetConfirmListener uses.
            payment.extendBuy.blackVip = BlackVip(
                    payment.blackVipSet!!.setId,
                    false,
                    payment.blackVipSet!!.setPrice
            )
        } else {
            payment.extendBuy.blackVip = null
        }
        SdkUtils.bindBuyButtonText(payment.binding.btnConfirmPay, payment.extendBuy)
    }
}
