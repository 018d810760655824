/*
 * Click listener that passes the dialog's hasCoupons flag to its confirm listener, if one is set.
 */
package app.pay.dialog

import android.view.View

class ConfirmClickListener(val dialog: CouponDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.confirmListener?.onConfirm(dialog.hasCoupons)
    }
}
