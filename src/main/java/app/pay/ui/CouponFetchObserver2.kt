/*
 * Reacts to a VIP set result by filling in the payment screen. On success it shows the coupon
 * text, stretches the action bar in portrait, appends the sets, starts the adapter countdown and
 * selects a default set. On failure it only logs the code and message. In both cases the payment's
 * tab helper is counted down afterwards.
 */
package app.pay.ui

import android.content.res.Configuration
import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import app.util.dpToPx
import app.util.SdkUtils.formatPriceShort
import app.util.logInfoService
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.pay.VipSetPayment
import com.mivarex.gamesdkapp.pay.model.ViewForPaymentModel
import kotlin.math.min

class CouponFetchObserver2(val payment: VipSetPayment) :
    Observer<ViewForPaymentModel.VipSetsResult> {

    override fun onChanged(it: ViewForPaymentModel.VipSetsResult) {
        if (it.success && !it.sets.isNullOrEmpty()) {
            val discount = it.thresholdCouponAmount
            // Amounts are in cents, and the shown cap is the coupon amount limited to the real buy
            // price. For example, a coupon of 1000 and a price of 600 give 600, which is formatted
            // from 6.0.
            val min = min(discount, payment.extendBuy.realBuyPrice)
            payment.binding.rootContainer.visibility = View.VISIBLE
            payment.binding.titleText.text = Html.fromHtml(
                payment.getString(
                    R.string.game_sdk_pay_coupon_info,
                    formatPriceShort(discount / 100.0f), it.thresholdCouponCount, formatPriceShort(min / 100.0f)
                ), Html.FROM_HTML_MODE_LEGACY
            )

            when (payment.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    val pams = payment.binding.actionBar.layoutParams
                    // Only portrait changes the action bar height; landscape keeps its layout and
                    // any other orientation is just logged.
                    pams.height = 552.72f.dpToPx()
                    payment.binding.actionBar.layoutParams = pams
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                }
                else -> "VipSetPayment@unknown orientation~${payment.orientation}".logInfoService()
            }

            // Sets are appended, not replaced, so sets already in the list stay ahead of the new
            // ones. The non-null assertion holds because this branch checked that the list is not
            // empty.
            payment.vipSets.addAll(it.sets!!)
            payment.vipAdapter?.startCountdown()
            // Prefer the first set of type 4, 5 or 6; otherwise select the first set
            var find = false
            for (index in payment.vipSets.indices) {
                val set = payment.vipSets[index]
                if (set.setType == 4 || set.setType == 5 || set.setType == 6) {
                    payment.selectVipSet(payment.vipSets[index])
                    find = true
                    break
                }
            }

            // The fallback takes index 0 of the whole list, which exists because at least one set
            // was just added.
            if (!find) {
                payment.selectVipSet(payment.vipSets[0])
            }
        } else {
            "VipSetPayment@coupon fetch failed[${it.code}, ${it.msg}]".logInfoService()
        }
        // This runs after both success and failure, so the tab helper's countdown advances
        // whatever the result.
        payment.tabHelper.countDown()
    }
}
