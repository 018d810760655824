/*
 * Click handler for the close-confirmation dialog. It clears the payment's pending task, dismisses
 * the dialog, reopens the cashier and reports the click under the close-feedback path.
 */
package app.pay.ui

import android.view.View
import app.analytics.AnalyticsUtil
import app.core.SdkWindowManager
import app.overlay.DraggableDialog
import com.mivarex.gamesdkapp.pay.ViewForPayment

class ConfirmCloseListener(
    private val payment: ViewForPayment,
    private val dialog: DraggableDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        payment.pendingTask = null
        dialog.dismiss()
        SdkWindowManager.getInstance().openCashier()
        AnalyticsUtil.reportIconClick(
            "/cashier/close/feedback",
            payment.buyInfo,
            payment.gameEntry
        )
    }
}
