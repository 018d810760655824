/*
 * Opens the payment's shared RetryDialog for a timeout: it puts the dialog into its finish(false)
 * state, gives one PayTimeoutDialogListener to the dismiss, show and retry-button handlers, then
 * shows it.
 */
package app.pay.ui

import app.overlay.RetryClickListener
import app.overlay.RetryDialog
import app.overlay.RetryDismissListener
import app.overlay.RetryShowListener
import com.mivarex.gamesdkapp.pay.ViewForPayment
import com.mivarex.gamesdkapp.pay.model.ViewForPaymentModel

class ShowDialogTask(
    private val payment: ViewForPayment,
    private val model: ViewForPaymentModel.ChannelsResult
) : Runnable {
    override fun run() {
        initDialog(payment, model)
    }

    private fun initDialog(payment: ViewForPayment, model: ViewForPaymentModel.ChannelsResult) {
        val retryDialog = RetryDialog.getInstance(payment)
        retryDialog.finish(false)

        val listener = PayTimeoutDialogListener(payment, model)

        // Listeners are attached before show() so the show listener is already in place when the
        // dialog appears.
        retryDialog.setOnDismissListener(RetryDismissListener(retryDialog, listener))
        retryDialog.setOnShowListener(RetryShowListener(retryDialog, listener))
        retryDialog.retryButton.setOnClickListener(RetryClickListener(retryDialog, listener))
        retryDialog.show()
    }
}
