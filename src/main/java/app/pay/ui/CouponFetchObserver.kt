/*
 * Observes the VIP set fetch result. When the result succeeds with sets, it shows a coupon hint,
 * enlarges the layout in portrait, appends the sets to the payment's list, then refreshes the VIP
 * adapter and starts its countdown. Any other result is only logged with its code and message.
 * Either way it counts down the payment's channelRequest, which PaymentModelObserver also counts
 * down after a successful channel fetch.
 */
package app.pay.ui

import android.content.res.Configuration
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.util.SdkUtils
import app.sdk.util.logWithCode
import app.sdk.util.newBuilderFromString
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.pay.ViewForPayment
import com.mivarex.gamesdkapp.pay.model.ViewForPaymentModel
import kotlin.math.min

class CouponFetchObserver(private val payment: ViewForPayment) : Observer<Any> {
    override fun onChanged(result: Any) {
        // The cast throws ClassCastException if anything other than a VipSetsResult is emitted.
        val apiResult = result as ViewForPaymentModel.VipSetsResult

        if (apiResult.success && apiResult.sets != null && apiResult.sets!!.isNotEmpty()) {
            // 获取满减优惠券金额绑定到 couponHint
            val thresholdCouponAmount = apiResult.thresholdCouponAmount
            // Amounts are in fen, and the discount shown is the coupon amount capped at the price;
            // for example, a 3000-fen coupon on an 1800-fen purchase shows 1800.
            val buyAmountInFen = payment.extendBuy.price
            val discountAmount = min(
                thresholdCouponAmount, buyAmountInFen
            )

            //  显示满减优惠券提示
            payment.binding.couponHint.visibility = View.VISIBLE
            // Fen values are divided by 100 for display, so 3000 becomes 30, and legacy HTML mode
            // lets the string resource carry markup.
            payment.binding.tvCouponDesc.text = Html.fromHtml(
                payment.getString(
                    R.string.purchase_discount_hint,
                    SdkUtils.formatPriceShort(apiResult.thresholdCouponAmount / 100f),
                    apiResult.thresholdCouponCount,
                    SdkUtils.formatPriceShort(discountAmount / 100f)
                ), FROM_HTML_MODE_LEGACY
            )

            // 竖屏时调整布局高度
            val orientation = payment.orientation
            when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    val contentParams: ViewGroup.LayoutParams = payment.binding.contentLayout.layoutParams
                    // In portrait the outer and body heights are fixed at 717.1dp and the VIP list
                    // at 587.28dp, and assigning layoutParams back is what makes the view
                    // relayout.
                    contentParams.height = SdkUtils.dpToPx(717.1f)
                    payment.binding.contentLayout.layoutParams = contentParams

                    val bodyParams: ViewGroup.LayoutParams = payment.binding.contentBody.layoutParams
                    bodyParams.height = SdkUtils.dpToPx(717.1f)
                    payment.binding.contentBody.layoutParams = bodyParams

                    val vipListParams: ViewGroup.LayoutParams =
                        payment.binding.vipListContainer.layoutParams
                    vipListParams.height = SdkUtils.dpToPx(587.28f)
                    payment.binding.vipListContainer.layoutParams = vipListParams
                }

                Configuration.ORIENTATION_LANDSCAPE -> {
                    // 横屏无需调整
                }

                else -> logWithCode(
                    orientation,
                    "ViewForPayment@unknown orientation~"
                )
            }

            // Appends to the existing list rather than replacing it.
            payment.vipSetList.addAll(apiResult.sets!!)
            // When the adapter is still null, the sets are only stored and no countdown starts.
            if (payment.vipCouponAdapter != null) {
                payment.vipCouponAdapter!!.notifyDataSetChanged()
            }

            if (payment.vipCouponAdapter != null) {
                payment.vipCouponAdapter!!.startCountdown()
            }
        } else {
            // A success with null or empty sets also lands here and logs "result.sets is empty"; a
            // failure logs false in that slot.
            SdkUtils.logInfoService(
                newBuilderFromString("ViewForPayment@coupon fetch failed[").append(
                    apiResult.code
                ).append(", ")
                    .append(apiResult.msg)
                    .append(" , ")
                    .append(if (apiResult.success) "result.sets is empty" else apiResult.success)
                    .append(']').toString()
            )
        }
        // Runs on both branches, so this fetch always counts down once per result.
        payment.channelRequest.countDown()
    }
}
