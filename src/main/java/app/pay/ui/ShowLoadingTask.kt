package app.pay.ui

import app.overlay.RetryDialog
import com.mivarex.gamesdkapp.pay.ViewForPayment

/**
 * Puts the shared retry dialog, if one is open, into its finish(true) state, the counterpart of
 * finish(false) in ShowDialogTask.
 */
class ShowLoadingTask(private val payment: ViewForPayment) : Runnable {
    override fun run() {
        RetryDialog.instances[payment]?.finish(true)
    }
}
