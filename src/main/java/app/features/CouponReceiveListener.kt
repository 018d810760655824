/*
 * Forwards a click to the owning CouponReceiveAdapter's callback with the stored row position.
 */
package app.features

import android.view.View

class CouponReceiveListener(val owner: CouponReceiveAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.callback.invoke(position)
    }
}
