/*
 * Toggles coupon selection, so tapping the selected coupon deselects it and tapping another
 * selects it. Every pending coupon's flag is cleared first, the adapter is refreshed, and a select
 * event is reported only when a coupon ends up selected.
 */
package app.pay.ui

import com.mivarex.gamesdkapp.data.Coupon
import com.mivarex.gamesdkapp.pay.ViewForPayment
import app.analytics.AnalyticsUtil

class CouponSelectListener2(private val payment: ViewForPayment) : CouponAdapter.CouponCallback {
    override fun onCouponClick(position: Int, coupon: Coupon) {
        // 更新选中状态
        for (pendingCoupon in payment.pendingCoupons) {
            // pendingCoupons may hold non-Coupon items, and only Coupon entries have their flag
            // cleared.
            if (pendingCoupon is Coupon) {
                pendingCoupon.couponSelected = false
            }
        }

        // 设置新选中项
        payment.selectedCoupon = if (payment.selectedCoupon == coupon) null else coupon
        coupon.couponSelected = payment.selectedCoupon == coupon
        val couponAdapter = payment.couponAdapter
        couponAdapter.notifyDataSetChanged()

        // 埋点上报
        if (payment.selectedCoupon != null) {
            AnalyticsUtil.reportIconClick(
                "/cashier/coupon/select",
                payment.buyInfo,
                payment.gameEntry
            )
        }
    }
}
