/*
 * Handles the coupon fetch result for a ViewForPayment screen. On success with coupons, it wires
 * the close, confirm and back buttons to the screen, appends the coupons to pendingCoupons,
 * refreshes couponAdapter and shows the saved amount. On every other path it shows emptyText.
 * Every path ends with countDown on payment.parallel.
 */
package app.pay.ui

import android.view.View
import androidx.lifecycle.Observer
import app.util.SdkUtils
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.pay.ViewForPayment
import com.mivarex.gamesdkapp.pay.model.ViewForPaymentModel

class PaymentCouponObserver(private val payment: ViewForPayment) : Observer<ViewForPaymentModel.CouponsResult> {
    override fun onChanged(result: ViewForPaymentModel.CouponsResult) {
        if (result.success) {
            if (!result.coupons.isNullOrEmpty()) {
                // The buttons are wired only when coupons arrived; the empty and failed paths
                // leave them unchanged.
                payment.binding.closeButton.setOnClickListener(payment)
                payment.binding.confirmButton.setOnClickListener(payment)
                payment.binding.backButton.setOnClickListener(payment)
                // Appends rather than replaces, so a second delivery adds to the entries already
                // there.
                payment.pendingCoupons.addAll(result.coupons)
                payment.couponAdapter.notifyDataSetChanged()
                payment.discountAmount = result.savedAmount
                if (payment.discountAmount > 0) {
                    payment.binding.discountText.visibility = View.VISIBLE
                    // savedAmount is in cents, so 1500 shows 15.
                    payment.binding.discountText.text = payment.getString(R.string.ui_template_coupon_save, SdkUtils.formatPriceShort(payment.discountAmount / 100f))
                } else {
                    payment.binding.emptyText.text = payment.getText(R.string.ui_template_coupon_no_available)
                    payment.binding.emptyText.visibility = View.VISIBLE
                }
            } else {
                // For an empty list, emptyText is shown with whatever text it already holds.
                payment.binding.emptyText.visibility = View.VISIBLE
            }
        } else {
            payment.binding.emptyText.visibility = View.VISIBLE
            SdkUtils.logInfoService("ViewForPayment@coupon fetch failed")
        }
        // Reached on every path (success, empty or failure), so parallel is counted down once per
        // delivered result.
        payment.parallel.countDown()
    }
}
