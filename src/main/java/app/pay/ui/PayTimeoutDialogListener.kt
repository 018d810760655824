/*
 * Listener for the retry dialog shown after a channel fetch fails. Showing the dialog hides the
 * loading indicator and logs a pay_timeout_pop page event. Clicking retry refetches the channels
 * for the purchase's app and user. Closing the dialog without retrying cancels the channel
 * request, finishes with ACTION_FAIL and the fetch code, reports the failed pay step with code and
 * message, and closes the payment.
 */
package app.pay.ui

import android.content.DialogInterface
import android.view.View
import app.analytics.AnalyticsUtil
import app.overlay.RetryDialog
import app.sdk.util.logWithCode
import app.sdk.util.newBuilderFromString
import app.core.sdk.client.event.EventDispatcher
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import com.mivarex.gamesdkapp.pay.ViewForPayment
import com.mivarex.gamesdkapp.pay.model.ViewForPaymentModel

class PayTimeoutDialogListener(
    private val payment: ViewForPayment,
    private val fetchResult: ViewForPaymentModel.ChannelsResult
) : RetryDialog.RetryDialogListener {
    override fun onDismiss(
        retried: Boolean,
        dialog: DialogInterface?
    ) {
        if (!retried) {
            // Runs only when the dialog closed without a retry; a retried dismissal leaves the
            // payment open.
            payment.channelRequest.canceled = true
            logWithCode(
                fetchResult.code,
                "ViewForPayment@channel fetch failed "
            )
            payment.finishWithResult(ActionTransfer.ActionResult.ACTION_FAIL, fetchResult.code)
            AnalyticsUtil.reportPayStep(
                2,
                2,
                payment.buyInfo,
                payment.gameEntry,
                payment.orderNo,
                11,
                newBuilderFromString("获取支付渠道失败: ")
                    .append(fetchResult.code).append(" , ")
                    .append(fetchResult.msg).toString()
            )
            payment.close()
        }
    }

    override fun onClick(v: View?) {
        // An absent shark channel is sent as an empty string.
        payment.viewModel.getAvailableChannels(
            payment.extendBuy.appId,
            payment.extendBuy.uid,
            payment.gameEntry.sharkChannel ?: ""
        )
    }

    override fun onShow(dialog: DialogInterface?) {
        payment.dismissLoading()
        val params: MutableMap<String, Any> = HashMap()
        params["page"] = "pay_timeout_pop"
        EventDispatcher.DispatcherHolder.instance.onEvent(
            1710001.toLong(),
            params
        )
    }
}
