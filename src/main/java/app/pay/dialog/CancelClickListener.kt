/*
 * Click listener that passes the dialog's hasCoupons flag to its cancel listener, if one is set.
 */
package app.pay.dialog

import android.view.View

internal class CancelClickListener(val dialog: CouponDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.cancelListener?.onCancel(dialog.hasCoupons)
    }
}
