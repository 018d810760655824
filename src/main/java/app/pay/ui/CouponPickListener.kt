/*
 * Forwards a view click to the coupon callback with the bound position and coupon, and ignores
 * clicks when the callback is null.
 */
package app.pay.ui

import android.view.View
import com.mivarex.gamesdkapp.data.Coupon

class CouponPickListener(
    private val callback: CouponAdapter.CouponCallback?,
    private val position: Int,
    private val coupon: Coupon
) : View.OnClickListener {

    override fun onClick(v: View?) {
        callback?.onCouponClick(position, coupon)
    }
}
