/*
 * Runs a cashier screen for buying a VIP set: onCreate takes the game entry, the action and the
 * buy info from the start intent, finishes at once if any is missing, and otherwise asks the view
 * model for pay channels. Unless the buy info already carries a VIP, it also asks for the list of
 * sets. Observers registered in onCreate and helper classes given this activity handle the model's
 * answers, while the selected set and payWay decide what submitPayment orders. After an Alipay
 * success, checkOrderStatus polls the order through the main-thread handler with a one-second
 * delay per query, up to MAX_QUERY_COUNT queries. Closing goes through showExitConfirm's dialogs,
 * and onDestroy releases listeners and reports back to the caller through ActionTransfer.
 */
package com.mivarex.gamesdkapp.pay

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.OpenAuthTask
import com.mivarex.gamecenter.base.constant.AppConstant
import com.mivarex.gamecenter.sdk.entry.SharkBuyInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.data.AliPayParams
import com.mivarex.gamesdkapp.data.BlackVip
import com.mivarex.gamesdkapp.data.BlackVipSet
import com.mivarex.gamesdkapp.data.Channel
import com.mivarex.gamesdkapp.data.SharkExtendBuy
import com.mivarex.gamesdkapp.pay.charge.AliPayCharge
import com.mivarex.gamesdkapp.pay.model.ViewForPaymentModel
import com.blankj.utilcode.util.ToastUtils
import app.core.IdleRefreshTask
import app.core.SdkWindowManager
import app.util.SdkUtils
import app.net.http.RequestThrottle
import app.net.http.ThreadPoolUtil
import app.overlay.DraggableDialog
import app.analytics.AnalyticsUtil
import app.analytics.AwaitCounter
import app.analytics.ScreenshotPermissionReceiver
import app.ui.binding.ListLayoutBinding
import app.pay.ui.CashierCloseListener
import app.pay.ui.CouponFetchObserver2
import app.pay.ui.NotifyDismissClickListener
import app.pay.ui.OrderResultObserver
import app.pay.ui.PayFailReporter
import app.pay.ui.PaymentBindingRunnable
import app.pay.ui.PaymentChannelObserver
import app.pay.ui.PaymentDismissListener
import app.pay.ui.PaymentHelpClickListener
import app.pay.ui.PaymentOrderStatusObserver
import app.pay.ui.SdkInitTask
import app.pay.ui.VipPayAuthCallback
import app.pay.ui.SignUpInfoRequest
import app.pay.ui.VipSetAdapter
import app.pay.ui.VipSetCountdownHandler
import app.pay.ui.VipSetItemClickHandler
import app.pay.adapter.ChannelAdapter
import app.init.util.ResultCallback
import app.init.util.TaskBase
import app.init.util.WxPayManager
import app.pay.dialog.ActionDialog
import app.pay.dialog.LoadingDialog
import app.analytics.NetworkUtils
import app.sdk.util.logWithCode
import java.lang.ref.WeakReference

/**
 * Acts as its own click listener; onClick dispatches by view id.
 */
class VipSetPayment : AppCompatActivity(), View.OnClickListener {

    /**
     * These lateinit fields are assigned only once onCreate has found a valid entry, action and
     * buy info. An early finish leaves them unset, which is why onDestroy checks isInitialized
     * before touching them.
     */
    lateinit var binding: ListLayoutBinding
    lateinit var model: ViewForPaymentModel
    lateinit var extendBuy: SharkExtendBuy
    lateinit var gameEntry: SharkGameEntry
    lateinit var buyInfo: SharkBuyInfo
    lateinit var dataAction: ActionTransfer.DataAction
    lateinit var aliPayCharge: AliPayCharge
    lateinit var orderRegistry: WxPayManager
    lateinit var tabHelper: AwaitCounter

    /**
     * Holds -1 until onCreate reads the configuration; onConfigurationChanged keeps it current.
     */
    var orientation = -1
    /**
     * True when the incoming buy info already carries a black VIP; then no set list is fetched or
     * shown and the counter awaits one step instead of two.
     */
    var isVip: Boolean = false
    var vipSets: ArrayList<BlackVipSet> = ArrayList()
    var selectedVipSet: BlackVipSet? = null
    var vipAdapter: VipSetAdapter? = null
    var payWay: PayWay? = null
    var paymentDialog: ActionDialog? = null
    var loadingDialog: LoadingDialog? = null
    var payRecord: ChannelAdapter? = null
    var screenshotReceiver: ScreenshotPermissionReceiver? = null
    var screenshotTask: MainThreadPoster? = null
    var orderNo: String? = null
    /**
     * Set by the Alipay callback for any result; while it is false, onDestroy reports the exit
     * with code 4.
     */
    var payFinished = false
    var vipPageFrom: String = ""
    /**
     * Counts the status queries sent by MessageHandler; checkOrderStatus gives up once this
     * reaches MAX_QUERY_COUNT.
     */
    var queryCount = 0
    /**
     * Holds -1 when onCreate did not reach its end; onDestroy reports the cashier duration only
     * when this is positive.
     */
    var startTime = -1L
    val QUERY_STATUS_WHAT = 65537
    /**
     * Caps the status queries: once queryCount is 16, the next checkOrderStatus call fails the
     * action instead of posting another query.
     */
    val MAX_QUERY_COUNT = 16
    /**
     * Bound to the main looper, so MessageHandler's status queries run on the UI thread; onDestroy
     * drops all of its pending messages.
     */
    val handler: Handler =
        Handler(Looper.getMainLooper(), MessageHandler())
    val authCallback: OpenAuthTask.Callback = VipPayAuthCallback(this)

    
    /**
     * Validates the launch data in the order entry, action, buy info. Each missing piece is logged
     * and reported, and ends the screen before any view or model exists. The screenshot receiver
     * is registered before these checks, so onDestroy always has it to unregister.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenshotTask = MainThreadPoster()
        val receiver =
            ScreenshotPermissionReceiver(
                this,
                R.layout.dialog_screenshot_permission,
                R.id.dialog_screenshot_root_view,
                object : ScreenshotPermissionReceiver.PermissionDialogCallback {
                    override fun onDialogClick(view: View?) {
                        screenshotTask = MainThreadPoster()
                        runOnUiThread(SdkInitTask.INSTANCE)
                        AnalyticsUtil.reportIconClick("/cashier/screenshot/feedback", buyInfo, gameEntry)
                    }

                    override fun onDialogShown() {
                        AnalyticsUtil.reportPageView("screenshot_feedback_pop", buyInfo, gameEntry)
                    }
                }
            )
        screenshotReceiver = receiver
        // listen for the system screenshot broadcast
        val filter = IntentFilter()
        filter.addAction("miui.intent.TAKE_SCREENSHOT")
        receiver.activity.registerReceiver(receiver, filter)
        // Locks to sensor portrait (7) if the screen is currently portrait (1), otherwise to
        // sensor landscape (6), so the cashier can flip but cannot leave its current orientation
        // family.
        this.requestedOrientation =
            if (this.resources.configuration.orientation == 1) 7 else 6
        val bundle = this.intent.getBundleExtra(AppConstant.BS_SDK_START_ACTION_DATA)
        val entry = bundle?.getParcelable<SharkGameEntry>("app")
        if (entry == null) {
            SdkUtils.logInfoService("VipSetPayment@game entry is null")
            AnalyticsUtil.reportPayStep(2, 2, null, null, null, 8, "支付参数无效 game entry is null")
            finish()
            return
        }
        val action: ActionTransfer.DataAction? =
        bundle.getParcelable(AppConstant.BS_SDK_ACTION_REQUEST)
        if (action == null) {
            SdkUtils.logInfoService("VipSetPayment@action is null")
            AnalyticsUtil.reportPayStep(
                2,
                2,
                null,
                entry,
                null,
                8,
                "支付参数无效 action is null"
            )
            finish()
            return
        }
        // Unparcelling the custom SharkBuyInfo needs a class loader that knows the class; without
        // it, getParcelable on the action bundle can fail to find the class.
        action.bundle?.classLoader = SharkBuyInfo::class.java.classLoader
        val info: SharkBuyInfo? = action.bundle.getParcelable("buyInfo")
        if (info == null) {
            SdkUtils.logInfoService("VipSetPayment@buy info is null")
            AnalyticsUtil.reportPayStep(2, 2, null, entry, null, 8, "支付参数无效 buy info is null")
            finish()
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.vip_set_payment)
        binding.setLifecycleOwner(this)
        model = ViewModelProvider(this).get(ViewForPaymentModel::class.java)
        extendBuy = SharkExtendBuy(info)
        extendBuy.onlyBlackVip = true
        gameEntry = entry
        buyInfo = info
        dataAction = action
        isVip = extendBuy.blackVip != null
        // A missing extra-info bundle and a missing key both yield an empty string.
        vipPageFrom = info.extraInfo?.getString("page_from", "") ?: ""
        // wait for both the channels and the vip sets, or only the channels when a vip is preset
        val stepCount = if (isVip) 1 else 2
        val counter = AwaitCounter(stepCount, PaymentBindingRunnable(this))
        counter.runOnMainThread = true
        counter.handler = this.handler
        this.tabHelper = counter
        orientation = resources.configuration.orientation
        binding.cancelButton.setOnClickListener(this)
        binding.backIcon.setOnClickListener(this)
        // Sets the initial button text from extendBuy; selectVipSet rebinds it whenever the
        // selection changes.
        SdkUtils.bindBuyButtonText(binding.cancelButton, extendBuy)
        binding.closeIcon.setOnClickListener(PaymentHelpClickListener(this))
        model.payOrderResult.observe(this, OrderResultObserver(this))
        model.channelsResult.observe(this, PaymentChannelObserver(this))
        model.statusResult.observe(this, PaymentOrderStatusObserver(this))
        model.vipSetsResult.observe(this, CouponFetchObserver2(this))
        aliPayCharge = AliPayCharge()
        aliPayCharge.bindPayInfo(this, extendBuy)
        val pkgName = extendBuy.pkgName
        // Tags the WxPayManager with the package name, or with the current time in milliseconds
        // when the package name is empty.
        val tag =
            if (TextUtils.isEmpty(pkgName)) System.currentTimeMillis().toString() else pkgName
        this.orderRegistry = WxPayManager(tag)
        WeakReference(this)
        val model: ViewForPaymentModel = model
        val appId: String = extendBuy.appId
        val uid: String = extendBuy.uid
        val sharkChannel: String? = gameEntry.sharkChannel
        // A null channel is sent as an empty string, as in every other model call in this class.
        model.getAvailableChannels(appId, uid, sharkChannel ?: "")
        // The loading dialog stays up while the channels load; showLoading reuses the same dialog
        // for later messages.
        showLoading(getString(R.string.fetching_pay_channels))
        // Without a preset VIP the user must pick a set, so a horizontal list is bound to vipSets
        // and the sets are requested.
        if (!isVip) {
            vipAdapter = VipSetAdapter(this, vipSets).also {
                it.itemClickListener = VipSetItemClickHandler(this)
                it.countdownListener = VipSetCountdownHandler(this)
            }
            binding.recyclerView.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.adapter = vipAdapter
            model.getVipSets(gameEntry)
        }
        AnalyticsUtil.reportPayStep(2, 1, info, entry, null, null, null)
        // Set last, so a screen that finished early never reports a duration.
        startTime = System.currentTimeMillis()
        AnalyticsUtil.reportPageView("cashier", info, entry)
    }

    /**
     * A second start while this cashier is open is only logged; the running purchase keeps its
     * data.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.i(
            "VipSetPayment",
            "pay business from [" + extendBuy.appName + "] not finished, ignore"
        )
    }

    /**
     * Reads "vip_payment_from" from the start intent rather than from dataAction. A missing
     * bundle, action or key gives null, which makes the pay button do nothing except report the
     * click.
     */
    fun getFromPage(): String? {
        val extras = this.intent.getBundleExtra(AppConstant.BS_SDK_START_ACTION_DATA)
        val action = extras?.getParcelable<ActionTransfer.DataAction>(AppConstant.BS_SDK_ACTION_REQUEST)
        return action?.bundle?.getString("vip_payment_from")
    }

    /**
     * Appends every value followed by a comma, in keySet order. A bundle holding 1 and "x" gives
     * "1,x,", and an empty bundle gives "".
     */
    fun joinBundleValues(bundle: Bundle): String {
        val stringBuffer = StringBuffer()
        for (key in bundle.keySet()) {
            stringBuffer.append(bundle.get(key))
            stringBuffer.append(",")
        }
        return stringBuffer.toString()
    }

    /**
     * Each pause posts IdleRefreshTask to the SDK window manager's main handler.
     */
    override fun onPause() {
        super.onPause()
        screenshotTask?.run()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending status queries are dropped first, so none reaches the model after destruction;
        // receivers, timers and callbacks are released after that.
        handler.removeCallbacksAndMessages(null)
        screenshotReceiver?.let {
            it.activity.unregisterReceiver(it)
        }
        vipAdapter?.let {
            it.countdownTimer?.cancel()
            it.countdownTimer = null
        }
        vipAdapter?.let {
            it.itemClickListener = null
            it.countdownListener = null
        }
        dismissLoading()
        // An exit without any Alipay result is reported with code 4 and the order number, or with
        // an empty string when no order exists.
        if (!payFinished) {
            reportPayResult(4, orderNo ?: "")
        }
        // These guards cover an onCreate that finished before the fields were set.
        if (::aliPayCharge.isInitialized) {
            aliPayCharge.payCallback = null
        }
        if (::orderRegistry.isInitialized) {
            // Removes this screen's pending charge entry by its key and detaches the listener, so
            // a later result does not call into a destroyed activity.
            WxPayManager.pendingCharges.remove(orderRegistry.payKey)
            orderRegistry.listener = null
        }
        if (startTime > 0L) {
            AnalyticsUtil.reportCashierDuration(System.currentTimeMillis() - startTime, buyInfo, gameEntry)
        }
        // Tells the caller the screen ended with code 1. If finishAction already ran, its result
        // stays but its code is overwritten.
        if (::dataAction.isInitialized) {
            dataAction.code = 1
            ActionTransfer.callAction(dataAction)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val permissionCode: Int? = screenshotReceiver?.requestCode
        // Shows the permission dialog only when the request came from the screenshot receiver and
        // the first permission was granted (0).
        if (permissionCode != null && requestCode == permissionCode && grantResults.isNotEmpty() && grantResults[0] == 0) {
            screenshotReceiver?.showPermissionDialog()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientation = newConfig.orientation
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                showExitConfirm()
                AnalyticsUtil.reportIconClick("/cashier/close", buyInfo, gameEntry)
                return
            }
            R.id.btn_confirm_pay -> {
                // RequestThrottle drops rapid repeat taps before any order work starts.
                if (!RequestThrottle.tryAcquire()) {
                    return
                }
                val fromPage = getFromPage()
                // On a sign-up page, set types 4, 5 and 6 fetch sign-up info on a worker thread
                // instead of ordering. For example, from page "blackvip_signup" type 5 sends
                // SignUpInfoRequest, while type 1, or any other page, calls submitPayment. A null
                // page submits nothing.
                if (fromPage != null) {
                    if ("blackvip_signup" != fromPage) {
                        submitPayment()
                    } else {
                        val type = selectedVipSet?.setType
                        if (type == 4 || type == 5 || type == 6) {
                            ThreadPoolUtil.getExecutor().submit(SignUpInfoRequest(this))
                        } else {
                            submitPayment()
                        }
                    }
                }
                // The pay click is reported whenever the throttle lets it through, even if nothing
                // was submitted.
                AnalyticsUtil.reportIconClick("/cashier/pay", buyInfo, gameEntry)
                return
            }
            else -> {
                return
            }
        }
    }

    /**
     * Runs its checks in this order: network, a chosen set or preset VIP, a usable pay way, and
     * for the Wx way an enabled package. A missing network ends the action with code 7 and closes
     * the screen; every other failed check only shows a toast and leaves the screen open.
     */
    fun submitPayment() {
        if (!NetworkUtils.isNetworkAvailable()) {
            finishAction(ActionTransfer.ActionResult.ACTION_FAIL, 7)
            this.close()
            return
        }
        if (selectedVipSet == null && extendBuy.blackVip == null) {
            ToastUtils.showShort(R.string.payment_no_legal_vip_id)
            return
        }
        if (payWay != null && payWay != PayWay.WayError) {
            if (payWay == PayWay.WayWx && !SdkUtils.isPackageEnabled("com.tencent.mm")) {
                ToastUtils.showShort(R.string.say_text_no_installwx)
                return
            }
            // The button is disabled before the request, so a second tap cannot order twice.
            binding.cancelButton.isEnabled = false
            // The chosen type is stored on extendBuy before extendBuy goes to the model with the
            // order request.
            extendBuy.defaultPayType = payWay!!.typeValue
            model.getPayOrder(
                payWay!!,
                extendBuy,
                gameEntry.sharkChannel ?: ""
            )
            return
        }
        ToastUtils.showShort(R.string.payment_select_way_hint)
    }

    override fun onBackPressed() {
        this.showExitConfirm()
        Log.i("VipSetPayment", "click back key")
    }

    override fun onNavigateUp(): Boolean {
        this.showExitConfirm()
        return true
    }

    /**
     * Every call records a cancel through retainDialog, so back, up and close all count toward the
     * retain dialog.
     */
    fun showExitConfirm() {
        val retain = retainDialog(this)
        if (retain != null) {
            retain.setOnDismissListener(PaymentDismissListener(this))
            retain.findView<View>(R.id.close_button)
                .setOnClickListener(CashierCloseListener(this, retain))
            retain.show()
        } else {
            // The plain prompt's confirm path clears paymentDialog, reports ACTION_CANCEL with
            // code 1 and finishes the screen.
            paymentDialog = exitPrompt(this, buyInfo, gameEntry) {
                paymentDialog = null
                finishAction(ActionTransfer.ActionResult.ACTION_CANCEL, 1)
                close()
            }
            paymentDialog?.show()
        }

    }

    fun startAliPay(aliPay: AliPayParams) {
        // Forces the pay type to Alipay before starting, whichever way was selected.
        extendBuy.defaultPayType = PayWay.WayAli.typeValue
        aliPayCharge.startPay(aliPay.payParam, object : ResultCallback<TaskBase> {
            override fun onResult(resultCode: Int, obj: TaskBase) {
                // Any result marks the payment as finished, so onDestroy does not add its own
                // code-4 report.
                payFinished = true
                when (resultCode) {
                    0 -> {
                        SdkUtils.logInfoService("VipSetPayment@aliPay success")
                        // Success is not final here; the order status is then polled through
                        // checkOrderStatus.
                        checkOrderStatus()
                    }
                    -2 -> {
                        SdkUtils.logInfoService("VipSetPayment@aliPay cancel")
                        AnalyticsUtil.reportPayStep(4, 2, buyInfo, gameEntry, orderNo, 1, "取消支付")
                        reportPayResult(4, orderNo)
                    }
                    else -> {
                        // Any other code counts as a failure, reported with code 9 and a toast,
                        // and the screen stays open.
                        logWithCode(resultCode, "VipSetPayment@aliPay failed for reason ")
                        reportPayResult(9, orderNo)
                        ToastUtils.showShort(getString(R.string.pay_fail))
                    }
                }
            }
        })
    }

    fun close() {
        Log.i("VipSetPayment", "close")
        finish()
    }

    val channels: ArrayList<Channel> = ArrayList()

    /**
     * Handles the delayed poll: each QUERY_STATUS_WHAT message counts one query and asks the model
     * for the order status. checkOrderStatus has already checked that orderNo is non-empty before
     * posting the message. Returning false also lets the Handler's own handleMessage run.
     */
    inner class MessageHandler : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == QUERY_STATUS_WHAT) {
                queryCount++
                model.checkOrderStatus(
                    gameEntry,
                    extendBuy,
                    orderNo!!,
                    gameEntry.sharkChannel ?: ""
                )
            } else {
                SdkUtils.logInfoService("unknown message")
            }
            return false
        }

    }

    fun reportPayResult(code: Int, orderNo: String?) {
        // Guards on extendBuy because onDestroy may call this after an early finish; null order
        // numbers and channels are sent as empty strings.
        if (::extendBuy.isInitialized) {
            PayFailReporter().uploadPayFail(extendBuy, code, orderNo ?: "", gameEntry.sharkChannel ?: "")
        }
    }

    fun checkOrderStatus() {
        // Fails the action with code 2 and closes when there is no order number or the query
        // budget is spent. For example, after 16 handled messages queryCount is 16, so the next
        // call stops here.
        if (orderNo.isNullOrEmpty() || queryCount >= MAX_QUERY_COUNT) {
            SdkUtils.logInfoService("VipSetPayment@check order status error for order no null")
            finishAction(ActionTransfer.ActionResult.ACTION_FAIL, 2)
            this.close()
        } else {
            this.showLoading(this.getString(R.string.querying_order_status))
            // Removing any queued query first keeps at most one query pending, so repeated calls
            // do not stack polls.
            handler.removeMessages(QUERY_STATUS_WHAT)
            handler.sendEmptyMessageDelayed(QUERY_STATUS_WHAT, 1000L)
        }
    }

    /**
     * Reports a result to the caller immediately. It needs dataAction to be set, so it works only
     * after onCreate has accepted the launch data.
     */
    fun finishAction(result: ActionTransfer.ActionResult, code: Int) {
        dataAction.result = result
        dataAction.code = code
        ActionTransfer.callAction(dataAction)
    }

    /**
     * Lazily builds one non-cancelable dialog, shows it if it is hidden, and replaces its message
     * on every call, so channel loading and order queries share a single dialog.
     */
    fun showLoading(message: CharSequence?) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.setCancelable(false)
            loadingDialog?.setCanceledOnTouchOutside(false)
        }
        if (loadingDialog?.isShowing == false) {
            loadingDialog?.show()
        }
        loadingDialog?.messageView?.run {
            text = message
        }
    }

    fun dismissLoading() {
        // Nulling the field makes the next showLoading build a fresh dialog.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Posts IdleRefreshTask to SdkWindowManager's main handler; onPause runs it, and the
     * screenshot dialog click replaces the instance.
     */
    class MainThreadPoster : Runnable {
        override fun run() {
            val windowManager = SdkWindowManager.getInstance()
            windowManager.mainHandler.post(IdleRefreshTask.INSTANCE)
        }
    }

    /**
     * Clears every item's flag, then toggles the selection. Picking A selects A; picking A again
     * clears the selection and leaves A unflagged; picking B after A selects only B.
     */
    fun selectVipSet(set: BlackVipSet) {
        val iterator: MutableIterator<*> = vipSets.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as BlackVipSet).itemSelected = false
        }
        // tapping the selected set again clears the selection
        selectedVipSet = (if (selectedVipSet == set)
            null
        else
            set)
        set.itemSelected = selectedVipSet == set
        if (vipAdapter != null) {
            vipAdapter!!.notifyDataSetChanged()
        }
        val recyclerView = binding.recyclerView
        recyclerView.scrollToPosition(vipSets.indexOf(set))
        SdkUtils.bindVipDiscountText(binding.subtitleText, selectedVipSet)
        // A selection becomes a BlackVip built from the set's id and price. A cleared selection
        // also clears extendBuy.blackVip, so submitPayment refuses to order until a set is picked
        // again.
        if (selectedVipSet != null) {
            val setId = selectedVipSet!!.setId
            val setPrice = selectedVipSet!!.setPrice
            extendBuy.blackVip = BlackVip(setId, false, setPrice)
        } else {
            extendBuy.blackVip = null
        }
        val confirmButton = binding.cancelButton
        SdkUtils.bindBuyButtonText(confirmButton, extendBuy)
    }

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Records a cancel; the third within two minutes brings up the retain dialog (also for the
         * order cashier, ViewForPayment), else null and the plain prompt is shown.
         */
        fun retainDialog(activity: Activity): DraggableDialog? {
            val currentTime = System.currentTimeMillis()
            SdkUtils.addCancelPaymentId(activity, currentTime)
            // Timestamps are in milliseconds, and the last entry is compared with the one two
            // places before it. Entries at 0 s, 50 s and 110 s give 110000 / 1000 = 110, which is
            // below 120 and passes. Because of integer division, a gap of 120999 ms gives 120 and
            // fails.
            val cancelList = SdkUtils.getCancelPaymentIds(activity) as ArrayList<Long>
            // three cancels within two minutes bring up the retain dialog
            val shouldShow =
                cancelList.size >= 3 &&
                (cancelList[cancelList.size - 1] - cancelList[cancelList.size - 3]) / 1000L < 120L &&
                SdkUtils.shouldShowCancelDialog(activity)
            // When the dialog is not due, the cancel stays recorded and the caller falls back to
            // exitPrompt.
            if (!shouldShow) return null
            // Showing the dialog clears the cancel history so the count starts again, and saves
            // when the dialog was shown.
            SdkUtils.clearCancelPayment(activity)
            SdkUtils.saveCancelPaymentDialogDate(activity)
            val dialog = DraggableDialog(activity, R.layout.dialog_notify_cancel_payment, 80)
            // Non-cancelable, with no auto-dismiss, no dragging and no closing on outside touch,
            // so neither back presses nor outside taps close it.
            dialog.setCancelable(false)
            dialog.autoDismiss = false
            dialog.draggable = false
            dialog.setCanceledOnTouchOutside(false)
            dialog.findView<View>(R.id.cancel_ok)
                .setOnClickListener(NotifyDismissClickListener(dialog))
            return dialog
        }

        /**
         * The plain prompt on closing a cashier (also ViewForPayment's): "cancel the payment" runs
         * cancelPay, "continue" only closes the prompt.
         */
        fun exitPrompt(activity: Activity, buyInfo: SharkBuyInfo, gameEntry: SharkGameEntry, cancelPay: Runnable): ActionDialog {
            val dialog = ActionDialog(activity)
            dialog.listener = object : ActionDialog.ActionListener {
                override fun onConfirm() {
                    // Dismisses before running cancelPay, so the prompt is already closed when the
                    // activity finishes.
                    dialog.dismiss()
                    cancelPay.run()
                    AnalyticsUtil.reportIconClick("/cashier/close/cancel_pay", buyInfo, gameEntry)
                }

                override fun onCancel() {
                    dialog.dismiss()
                    AnalyticsUtil.reportIconClick("/cashier/close/continue_pay", buyInfo, gameEntry)
                }

            }
            return dialog
        }
    }

    /**
     * Maps the way onto the analytics pay type: Ali gives 2, Wx gives 1, PCredit gives 3 and
     * anything else gives -1.
     */
    fun setPayWayType(way: PayWay) {
        when (way) {
            PayWay.WayAli -> {
                AnalyticsUtil.payType = 2
            }
            PayWay.WayWx -> {
                AnalyticsUtil.payType = 1
            }
            PayWay.WayPCredit -> {
                AnalyticsUtil.payType = 3
            }
            else -> {
                AnalyticsUtil.payType = -1
            }
        }
    }
}
