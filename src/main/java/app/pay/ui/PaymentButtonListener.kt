/*
 * Opens a new PayTipDialog built on the stored ViewForPayment on every click; the clicked view
 * itself is ignored.
 */
package app.pay.ui

import android.view.View
import app.pay.dialog.PayTipDialog
import com.mivarex.gamesdkapp.pay.ViewForPayment
import java.util.Objects

/**
 * 点击监听器
 * 点击时显示 PayTipDialog
 */
class PaymentButtonListener(
    val payment: ViewForPayment) : View.OnClickListener {

    override fun onClick(view: View?) {
        Objects.requireNonNull(payment)
        val dialog = PayTipDialog(payment)
        dialog.show()
    }
}
