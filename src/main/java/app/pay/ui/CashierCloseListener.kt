/*
 * Click handler that clears the payment's pending screenshot task, dismisses the given dialog,
 * reopens the cashier through the window manager and reports the close click to analytics.
 */
package app.pay.ui

import android.view.View
import app.core.SdkWindowManager
import app.analytics.AnalyticsUtil
import app.overlay.DraggableDialog
import com.mivarex.gamesdkapp.pay.VipSetPayment

class CashierCloseListener(private val payment: VipSetPayment, private val notify: DraggableDialog) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        payment.screenshotTask = null
        notify.dismiss()
        SdkWindowManager.getInstance().openCashier()
        AnalyticsUtil.reportIconClick("/cashier/close/feedback", payment.buyInfo, payment.gameEntry)
    }
}
