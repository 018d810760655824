package com.mivarex.gamesdkapp.pay

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.gamecenter.base.constant.AppConstant
import com.mivarex.gamecenter.sdk.entry.SharkBuyInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.data.AliPayParams
import com.mivarex.gamesdkapp.data.BlackVipSet
import com.mivarex.gamesdkapp.data.Channel
import com.mivarex.gamesdkapp.data.Coupon
import com.mivarex.gamesdkapp.data.SharkExtendBuy
import com.mivarex.gamesdkapp.pay.charge.AliPayCharge
import com.mivarex.gamesdkapp.pay.model.ViewForPaymentModel
import app.analytics.AnalyticsUtil
import app.analytics.AwaitCounter
import app.analytics.NetworkUtils
import app.init.util.ResultCallback
import app.init.util.TaskBase
import app.init.util.WxPayManager
import app.net.http.RequestThrottle
import app.pay.adapter.ChannelAdapter
import app.pay.dialog.ActionDialog
import app.pay.dialog.LoadingDialog
import app.pay.launch.PayLaunchRecord
import app.pay.launch.ViewPaymentRef
import app.pay.ui.ConfirmCloseListener
import app.pay.ui.CouponAdapter
import app.pay.ui.CouponFetchObserver
import app.pay.ui.CouponSelectListener2
import app.pay.ui.PaymentButtonListener
import app.pay.ui.PaymentCouponObserver
import app.pay.ui.PaymentDismissListener2
import app.pay.ui.PaymentModelObserver
import app.pay.ui.PaymentOrderObserver
import app.pay.ui.PaymentResultObserver
import app.pay.ui.PaymentShowRunnable
import app.pay.ui.PayFailReporter
import app.pay.ui.VipSetAdapter
import app.pay.ui.VipSetConfirmListener
import app.pay.ui.VipSetSelectListener
import app.ui.binding.ViewForPaymentBinding
import app.util.SdkUtils

/**
 * 收银台：游戏调用 uniPay 后由 ActionTransfer 启动，选择支付渠道、优惠券和黑卡套餐后下单并拉起微信/支付宝，
 * 结果通过 DataAction 回传给游戏。
 */
class ViewForPayment : AppCompatActivity(), View.OnClickListener {

    lateinit var binding: ViewForPaymentBinding
    lateinit var viewModel: ViewForPaymentModel
    lateinit var extendBuy: SharkExtendBuy
    lateinit var gameEntry: SharkGameEntry
    lateinit var buyInfo: SharkBuyInfo
    lateinit var dataAction: ActionTransfer.DataAction
    lateinit var aliPayCharge: AliPayCharge
    lateinit var wxCharge: WxPayManager
    lateinit var couponAdapter: CouponAdapter

    /**
     * Waits for the channels and, for a user without black vip, the vip sets before the content
     * is shown.
     */
    lateinit var channelRequest: AwaitCounter

    /**
     * Waits for the coupons before the pay button is enabled.
     */
    lateinit var parallel: AwaitCounter

    var orientation = -1
    var isBlackVip = false
    val channels: ArrayList<Channel> = ArrayList()
    var payWay: PayWay? = null
    var payTaskHandle: ChannelAdapter? = null
    val pendingCoupons: ArrayList<Any> = ArrayList()
    var selectedCoupon: Coupon? = null
    var discountAmount = 0L
    val vipSetList: ArrayList<BlackVipSet> = ArrayList()
    var blackVipSet: BlackVipSet? = null
    var vipCouponAdapter: VipSetAdapter? = null
    var orderNo: String? = null
    var payFinished = false
    var queryRetryCount = 0
    val maxQueryCount = 16
    var loadingDialog: LoadingDialog? = null
    var paymentDialog: ActionDialog? = null
    var pendingTask: Runnable? = null
    var startTime = -1L
    val handler = Handler(Looper.getMainLooper())
    private val queryTask = Runnable {
        queryRetryCount++
        viewModel.checkOrderStatus(gameEntry, extendBuy, orderNo!!, gameEntry.sharkChannel ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestedOrientation =
            if (this.resources.configuration.orientation == 1) 7 else 6
        val bundle = this.intent.getBundleExtra(AppConstant.BS_SDK_START_ACTION_DATA)
        val entry = bundle?.getParcelable<SharkGameEntry>("app")
        if (entry == null) {
            SdkUtils.logInfoService("ViewForPayment@game entry is null")
            AnalyticsUtil.reportPayStep(2, 2, null, null, null, 8, "支付参数无效 game entry is null")
            finish()
            return
        }
        val action: ActionTransfer.DataAction? = bundle.getParcelable(AppConstant.BS_SDK_ACTION_REQUEST)
        if (action == null) {
            SdkUtils.logInfoService("ViewForPayment@action is null")
            AnalyticsUtil.reportPayStep(2, 2, null, entry, null, 8, "支付参数无效 action is null")
            finish()
            return
        }
        action.bundle?.classLoader = SharkBuyInfo::class.java.classLoader
        val info: SharkBuyInfo? = action.bundle.getParcelable("buyInfo")
        if (info == null) {
            SdkUtils.logInfoService("ViewForPayment@buy info is null")
            AnalyticsUtil.reportPayStep(2, 2, null, entry, null, 8, "支付参数无效 buy info is null")
            finish()
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.view_for_payment)
        binding.setLifecycleOwner(this)
        viewModel = ViewModelProvider(this).get(ViewForPaymentModel::class.java)
        gameEntry = entry
        buyInfo = info
        dataAction = action
        extendBuy = SharkExtendBuy(info)
        extendBuy.realPrice = extendBuy.price
        isBlackVip = action.bundle.getBoolean("isBlackVip")
        orientation = resources.configuration.orientation
        PayLaunchRecord.currentRef = ViewPaymentRef(this)

        binding.productNameText.text = extendBuy.productName
        binding.priceText.text = "¥" + SdkUtils.formatPriceShort(extendBuy.price / 100f)
        bindPrice()
        binding.btnConfirmPay.isEnabled = false
        binding.btnConfirmPay.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.couponSelectLayout.setOnClickListener(this)
        binding.helpButton.setOnClickListener(PaymentButtonListener(this))

        couponAdapter = CouponAdapter(this, pendingCoupons)
        couponAdapter.clickListener = CouponSelectListener2(this)
        binding.couponList.layoutManager = LinearLayoutManager(this)
        binding.couponList.adapter = couponAdapter

        val counter = AwaitCounter(if (isBlackVip) 1 else 2, PaymentShowRunnable(this))
        counter.runOnMainThread = true
        counter.handler = handler
        channelRequest = counter
        val couponCounter = AwaitCounter(1, Runnable { enablePayButton() })
        couponCounter.runOnMainThread = true
        couponCounter.handler = handler
        parallel = couponCounter

        viewModel.channelsResult.observe(this, PaymentModelObserver(this))
        viewModel.couponsResult.observe(this, PaymentCouponObserver(this))
        viewModel.vipSetsResult.observe(this, CouponFetchObserver(this))
        viewModel.payOrderResult.observe(this, PaymentResultObserver(this))
        viewModel.statusResult.observe(this, PaymentOrderObserver(this))

        aliPayCharge = AliPayCharge()
        aliPayCharge.bindPayInfo(this, extendBuy)
        val pkgName = extendBuy.pkgName
        wxCharge = WxPayManager(if (TextUtils.isEmpty(pkgName)) System.currentTimeMillis().toString() else pkgName)

        val sharkChannel = gameEntry.sharkChannel ?: ""
        viewModel.getAvailableChannels(extendBuy.appId, extendBuy.uid, sharkChannel)
        viewModel.getAvailableCoupons(extendBuy.appId, extendBuy.uid, sharkChannel, extendBuy.price, isBlackVip)
        if (!isBlackVip) {
            vipCouponAdapter = VipSetAdapter(this, vipSetList).also {
                it.itemClickListener = VipSetSelectListener(this)
                it.countdownListener = VipSetConfirmListener(this)
            }
            binding.vipList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.vipList.adapter = vipCouponAdapter
            viewModel.getVipSets(gameEntry)
        } else {
            // the container also holds the channels, the price and the pay button: only the SVIP offer goes
            for (id in intArrayOf(R.id.iv_black_vip, R.id.tv_black_vip, R.id.rv_vip_list, R.id.tv_vip_detail)) {
                findViewById<View>(id).visibility = View.GONE
            }
        }
        showLoading(getString(R.string.fetching_pay_channels))
        AnalyticsUtil.reportPayStep(2, 1, info, entry, null, null, null)
        startTime = System.currentTimeMillis()
        AnalyticsUtil.reportPageView("cashier", info, entry)
    }

    /**
     * A second start while this page is alive is only logged; the running payment keeps its own
     * data.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.i("ViewForPayment", "pay business from [" + extendBuy.appName + "] not finished, ignore")
    }

    override fun onPause() {
        super.onPause()
        pendingTask?.run()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(queryTask)
        vipCouponAdapter?.let {
            it.countdownTimer?.cancel()
            it.countdownTimer = null
            it.itemClickListener = null
            it.countdownListener = null
        }
        if (::channelRequest.isInitialized) {
            channelRequest.canceled = true
            parallel.canceled = true
        }
        dismissLoading()
        if (PayLaunchRecord.currentRef?.viewRef?.get() == this) {
            PayLaunchRecord.currentRef = null
        }
        if (!payFinished) {
            reportPayResult(4, orderNo)
        }
        if (::wxCharge.isInitialized) {
            WxPayManager.pendingCharges.remove(wxCharge.payKey)
            wxCharge.listener = null
        }
        if (startTime > 0L) {
            AnalyticsUtil.reportCashierDuration(System.currentTimeMillis() - startTime, buyInfo, gameEntry)
        }
        if (::dataAction.isInitialized) {
            // leaving without a result counts as a cancel; a result already delivered is not sent again
            dataAction.code = 1
            ActionTransfer.callAction(dataAction)
        }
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
            }
            R.id.btn_confirm_pay -> {
                if (!RequestThrottle.tryAcquire()) {
                    return
                }
                submitPayment()
                AnalyticsUtil.reportIconClick("/cashier/pay", buyInfo, gameEntry)
            }
            R.id.ll_coupon_select -> {
                if (pendingCoupons.isNotEmpty()) {
                    showCouponList(true)
                    AnalyticsUtil.reportIconClick("/cashier/coupon", buyInfo, gameEntry)
                }
            }
            R.id.iv_back_pay -> showCouponList(false)
            R.id.btn_confirm_coupon -> {
                val coupon = selectedCoupon
                extendBuy.coupon = coupon
                extendBuy.useEnjoyCoupon = coupon?.isEnjoyCoupon ?: false
                extendBuy.realPrice = extendBuy.price - (coupon?.savedAmount ?: 0)
                bindPrice()
                showCouponList(false)
            }
        }
    }

    private fun showCouponList(show: Boolean) {
        binding.contentLayout.visibility = if (show) View.GONE else View.VISIBLE
        binding.contentBody.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Shows the price after the chosen coupon and the buy button text.
     */
    private fun bindPrice() {
        val coupon = extendBuy.coupon
        if (coupon != null) {
            binding.discountText.visibility = View.VISIBLE
            binding.discountText.text = getString(R.string.ui_template_coupon_save, SdkUtils.formatPriceShort(coupon.savedAmount / 100f))
        } else {
            binding.discountText.visibility = View.GONE
        }
        binding.discountedPriceText.text = SdkUtils.formatPriceShort(extendBuy.realPrice / 100f)
        SdkUtils.bindBuyButtonText(binding.btnConfirmPay, extendBuy)
    }

    fun submitPayment() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            finishWithResult(ActionTransfer.ActionResult.ACTION_FAIL, 7)
            close()
            return
        }
        if (payWay != null && payWay != PayWay.WayError) {
            if (payWay == PayWay.WayWx && !SdkUtils.isPackageEnabled("com.tencent.mm")) {
                ToastUtils.showShort(R.string.say_text_no_installwx)
                return
            }
            binding.btnConfirmPay.isEnabled = false
            // marks a payment started from this cashier, read by ProcessLaunchTask
            binding.btnConfirmPay.tag = true
            extendBuy.defaultPayType = payWay!!.typeValue
            viewModel.getPayOrder(payWay!!, extendBuy, gameEntry.sharkChannel ?: "")
            return
        }
        ToastUtils.showShort(R.string.payment_select_way_hint)
    }

    override fun onBackPressed() {
        if (binding.contentBody.visibility == View.VISIBLE) {
            showCouponList(false)
            return
        }
        showExitConfirm()
        Log.i("ViewForPayment", "click back key")
    }

    fun showExitConfirm() {
        val retain = VipSetPayment.retainDialog(this)
        if (retain != null) {
            retain.setOnDismissListener(PaymentDismissListener2(this))
            retain.findView<View>(R.id.close_button).setOnClickListener(ConfirmCloseListener(this, retain))
            retain.show()
            return
        }
        paymentDialog = VipSetPayment.exitPrompt(this, buyInfo, gameEntry) {
            paymentDialog = null
            finishWithResult(ActionTransfer.ActionResult.ACTION_CANCEL, 1)
            close()
        }
        paymentDialog?.show()
    }

    fun startAliPay(aliPay: AliPayParams) {
        extendBuy.defaultPayType = PayWay.WayAli.typeValue
        aliPayCharge.startPay(aliPay.payParam, object : ResultCallback<TaskBase> {
            override fun onResult(code: Int, result: TaskBase) {
                payFinished = true
                binding.btnConfirmPay.tag = false
                when (code) {
                    0 -> {
                        SdkUtils.logInfoService("ViewForPayment@aliPay success")
                        checkOrderStatus()
                    }
                    -2 -> {
                        SdkUtils.logInfoService("ViewForPayment@aliPay cancel")
                        AnalyticsUtil.reportPayStep(4, 2, buyInfo, gameEntry, orderNo, 1, "取消支付")
                        reportPayResult(4, orderNo)
                        enablePayButton()
                    }
                    else -> {
                        SdkUtils.logInfoService("ViewForPayment@aliPay failed for reason $code")
                        reportPayResult(9, orderNo)
                        ToastUtils.showShort(getString(R.string.pay_fail))
                        enablePayButton()
                    }
                }
            }
        })
    }

    fun checkOrderStatus() {
        if (orderNo.isNullOrEmpty()) {
            SdkUtils.logInfoService("ViewForPayment@check order status error for order no null")
            finishWithResult(ActionTransfer.ActionResult.ACTION_FAIL, 2)
            close()
        } else {
            showLoading(getString(R.string.querying_order_status))
            handler.removeCallbacks(queryTask)
            handler.postDelayed(queryTask, 1000L)
        }
    }

    fun enablePayButton() {
        binding.btnConfirmPay.isEnabled = true
    }

    fun finishWithResult(result: ActionTransfer.ActionResult, code: Int) {
        dataAction.result = result
        dataAction.code = code
        // started for a result (BsWindowCarrierActivity, code 100): paid is 10001 with the order, else 3 as a cancel
        setResult(if (result == ActionTransfer.ActionResult.ACTION_OK) 10001 else 3,
            Intent().putExtra("sharkBuyInfo", buyInfo).putExtra("orderNo", orderNo))
        ActionTransfer.callAction(dataAction)
    }

    fun reportPayResult(code: Int, orderNo: String?) {
        if (::extendBuy.isInitialized) {
            PayFailReporter().uploadPayFail(extendBuy, code, orderNo ?: "", gameEntry.sharkChannel ?: "")
        }
    }

    fun close() {
        Log.i("ViewForPayment", "close")
        finish()
    }

    fun showLoading(message: CharSequence?) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.setCancelable(false)
            loadingDialog?.setCanceledOnTouchOutside(false)
        }
        if (loadingDialog?.isShowing == false) {
            loadingDialog?.show()
        }
        loadingDialog?.messageView?.text = message
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun setPayWayType(way: PayWay) {
        AnalyticsUtil.payType = when (way) {
            PayWay.WayAli -> 2
            PayWay.WayWx -> 1
            PayWay.WayPCredit -> 3
            else -> -1
        }
    }
}
