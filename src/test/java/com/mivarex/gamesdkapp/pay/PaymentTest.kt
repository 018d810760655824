package com.mivarex.gamesdkapp.pay

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.data.remote.AccountClientProvider
import app.data.remote.ServiceClientProvider
import app.login2.ServiceLogicHandler
import app.net.http.RequestThrottle
import app.overlay.DraggableDialog
import app.util.SdkUtils
import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamecenter.sdk.IGameCenterSDK
import com.mivarex.gamecenter.sdk.IServiceCallback
import com.mivarex.gamecenter.sdk.entry.LifeState
import com.mivarex.gamecenter.sdk.entry.SharkAccountInfo
import com.mivarex.gamecenter.sdk.entry.SharkBuyInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameInfo
import com.mivarex.gamecenter.sdk.protocol.AccountType
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.activity.BsWindowCarrierActivity
import com.mivarex.gamesdkapp.data.AuthTokenReq
import com.mivarex.gamesdkapp.data.Channel
import com.mivarex.gamesdkapp.data.Coupon
import com.mivarex.gamesdkapp.data.LoginReq
import com.mivarex.gamesdkapp.data.Result
import com.mivarex.gamesdkapp.data.VerificationCodeLoginReq
import com.mivarex.gamesdkapp.data.VerificationCodeReq
import com.mivarex.gamesdkapp.data.source.remote.ServiceRemoteDataSource
import com.mivarex.gamesdkapp.noble.VipStake
import com.mivarex.gamesdkapp.noble.VipWebUI
import com.mivarex.gamesdkapp.service.GameCenterSDKService
import com.mivarex.gamesdkapp.service.StackSGame
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubs.server.PlatformApiServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A signed game binds the login/pay service, connects with a logged-in account and pays; the test
 * plays the game's part, starting each activity the program asks it to start (IServiceCallback).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class PaymentTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: PlatformApiServer
    private lateinit var sdk: IGameCenterSDK
    private lateinit var login: LoginInfo
    private val started = LinkedBlockingQueue<Bundle>()
    private val gameThread = Executors.newCachedThreadPool()

    @Before
    fun connectALoggedInGame() {
        server = PlatformApiServer.shared()
        server.writeSettings(app.getExternalFilesDir(null))
        StackSGame.forgetTheLastRun()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = GAME
            applicationInfo = ApplicationInfo().apply { packageName = GAME; uid = 10123; nonLocalizedLabel = "演示游戏" }
            signatures = arrayOf(Signature("30820122"))
        })
        shadowOf(app.packageManager).setPackagesForUid(10123, GAME)
        ShadowBinder.setCallingUid(10123)
        ShadowBinder.setCallingPid(++pid)
        val intent = Intent("com.mivarex.gamecenter.sdk.IGameCenterSDK").setComponent(ComponentName(app, GameCenterSDKService::class.java))
        val service = Robolectric.buildService(GameCenterSDKService::class.java, intent).create().get()
        sdk = IGameCenterSDK.Stub.asInterface(service.onBind(intent))
        login = logIn("1390000" + String.format("%04d", pid))
        assertEquals(0, sdk.connectService(SharkGameInfo().apply {
            appId = APP_ID; appKey = APP_KEY; setChannel("official"); sdkVersionCode = 140
            account = SharkAccountInfo(login.uid, login.session, login.nickname)
        }, 140))
        sdk.registerServiceCallback(object : IServiceCallback.Stub() {
            override fun startActivity(packageName: String, msg: String, bundle: Bundle) {
                started.add(Bundle(bundle).apply { putString("class", msg) })
            }

            override fun clearDataAndExit(msg: String?, code: Int) {}
        })
        SdkUtils.saveLoginInfo(ServiceLogicHandler.gameEntries["10123|$pid"]!!, AccountType.AccountType_SHARK, login)
    }

    private fun logIn(phone: String): LoginInfo {
        val account = AccountClientProvider.getInstance().accountClient
        account.sendVerificationCode("official", VerificationCodeReq(86, phone, 1)).blockingFirst()
        val user = account.loginWithCode("official",
            VerificationCodeLoginReq(86, phone, server.state.smsCodeFor(phone), "imei", 1)).blockingFirst().data
        val grant = account.requestAuthToken("official", AuthTokenReq(APP_ID, "", "s1", null, 1),
            user.sharkId, user.accessToken).blockingFirst().data
        val service = ServiceRemoteDataSource.getInstance(ServiceClientProvider.instance!!)
        return runBlocking {
            (service.sdkLogin("official", LoginReq(grant.code, APP_ID, APP_KEY), "1") as Result.Success<LoginInfo>).data
        }
    }

    private fun buy(trade: String, price: Int) = SharkBuyInfo().apply {
        appId = APP_ID; productId = "gold"; productName = "60金币"; productDesc = "60金币"
        this.price = price; buyNum = 1; orderId = trade; uid = login.uid; sign = "game-sign"; payNotifyUrl = ""
        extraInfo = Bundle()
    }

    private fun pay(trade: String, price: Int): Future<Int> = gameThread.submit<Int> { sdk.uniPay(buy(trade, price)) }

    /** Runs the main looper (its clock too, by step) until the condition holds. */
    private fun until(step: Duration = Duration.ofMillis(50), what: String = "", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(20)
        }
    }

    /** The game starts the activity the program asked for, with the extras it handed over. */
    private fun <T : Activity> startAsTheGame(type: Class<T>, extras: Bundle?): T {
        assertNotNull("the program asked the game to start nothing", extras)
        assertEquals(type.name, extras!!.getString("class"))
        return build(type, Intent().setClassName(app, type.name).putExtras(extras))
    }

    private val controllers = HashMap<Activity, ActivityController<*>>()

    private fun <T : Activity> build(type: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(type, intent).setup().also { controllers[it.get()] = it }.get()

    private fun openCashier(): ViewForPayment = ready(startAsTheGame(ViewForPayment::class.java, started.poll(10, TimeUnit.SECONDS)))

    private fun ready(cashier: ViewForPayment): ViewForPayment {
        until(what = "cashier ready") {
            cashier.binding.contentLayout.visibility == View.VISIBLE && cashier.binding.btnConfirmPay.isEnabled
        }
        return cashier
    }

    private fun choose(list: ListView, channelType: Int, channels: List<Channel>) {
        val position = channels.indexOfFirst { it.channelType == channelType }
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    private fun clickPay(button: View) {
        RequestThrottle.lastRequestTime = 0
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The part of the view that shows on the screen; empty when none does. */
    private fun onScreen(view: View) = Rect().also { if (!view.getGlobalVisibleRect(it)) it.setEmpty() }

    /** A finger down and up on the middle of what shows of the view, dispatched through its window. */
    private fun tap(activity: Activity, view: View) {
        val at = onScreen(view)
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.exactCenterX(), at.exactCenterY(), 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Closes the cashier as the user does: the close icon, then "cancel the payment" in the prompt. */
    private fun closeAndConfirm(activity: Activity) {
        activity.findViewById<View>(R.id.iv_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        controllers[activity]!!.pause().stop().destroy()
    }

    private fun couponRow(cashier: ViewForPayment, coupon: (Any) -> Boolean): RecyclerView.ViewHolder {
        val list: RecyclerView = cashier.binding.couponList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(cashier.pendingCoupons.indexOfFirst(coupon))!!
    }

    private fun clickCoupon(cashier: ViewForPayment, id: Int) {
        cashier.binding.couponSelectLayout.performClick()
        couponRow(cashier) { it is Coupon && it.id == id }.itemView.performClick()
        cashier.binding.confirmButton.performClick()
    }

    private fun price(fen: Int) = SdkUtils.formatPriceShort(fen / 100f)

    /** A PNG of the activity's window under target/pay. */
    private fun png(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(1, view.width), maxOf(1, view.height), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File("target/pay", "$name.png")
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[pay] $name -> $out")
    }

    @Test
    fun cashierOrdersByAlipayAndClosingGivesTheGameCancel() {
        val result = pay("trade-ali-$pid", 600)
        val cashier = openCashier()
        assertEquals("60金币", cashier.binding.productNameText.text.toString())
        assertEquals(price(600), cashier.binding.discountedPriceText.text.toString())
        assertEquals(listOf(1, 2), cashier.channels.map { it.channelType })
        // portrait: the code sizes the content (717 dp) and its body (587 dp); the channel rows and the pay button show in it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(Configuration.ORIENTATION_PORTRAIT, cashier.orientation)
        assertEquals(SdkUtils.dpToPx(717.1f), cashier.binding.contentLayout.height)
        val rows = (0 until cashier.binding.channelList.childCount).map { cashier.binding.channelList.getChildAt(it) }
        assertEquals(2, rows.size)
        (rows + cashier.binding.btnConfirmPay).forEach { assertFalse(onScreen(it).isEmpty) }
        png(cashier, "cashier")

        // WeChat is not installed: the code's own message (a toast), no order
        choose(cashier.binding.channelList, PayWay.WayWx.typeValue, cashier.channels)
        clickPay(cashier.binding.btnConfirmPay)
        assertTrue(cashier.binding.btnConfirmPay.isEnabled)
        assertNull(server.state.orderOfTrade("trade-ali-$pid"))

        choose(cashier.binding.channelList, PayWay.WayAli.typeValue, cashier.channels)
        RequestThrottle.lastRequestTime = 0
        tap(cashier, cashier.binding.btnConfirmPay)
        until(what = "order") { server.state.orderOfTrade("trade-ali-$pid") != null }
        val order = server.state.orderOfTrade("trade-ali-$pid")!!
        assertEquals(600, order.discountAmount)
        // the served Alipay SDK (its own thread) cannot pay here: the code's failure path reports the
        // order failed (PayFailReporter, /v2/pay/result) and lets the user choose again
        until(what = "Alipay answer") { order.status == 2 && cashier.binding.btnConfirmPay.isEnabled }
        assertFalse(result.isDone)
        // the pay steps reach the analytics stand-in: step 3, the order created, with its number
        assertTrue(ShadowLog.getLogsForTag("BsEventAgent").any { it.msg.contains("\"step\":3") && it.msg.contains(order.payOrderNo) })

        closeAndConfirm(cashier)
        assertEquals(1, result.get(10, TimeUnit.SECONDS))
    }

    @Test
    fun landscapeCashierShowsEachChannelRowAndTakesATapOnIt() {
        RuntimeEnvironment.setQualifiers("+land")
        val result = pay("trade-land-$pid", 3000)
        val cashier = openCashier()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, cashier.orientation)
        assertTrue(cashier.binding.vipList.isShown)
        png(cashier, "cashier-land")
        // every channel row shows whole beside the SVIP offer, and a finger on it picks its channel
        // (WeChat is the code's default: Alipay, WeChat, Alipay, so each tap changes the choice)
        val list = cashier.binding.channelList
        assertEquals(listOf(PayWay.WayAli, PayWay.WayWx), cashier.channels.map { PayWay.from(it.channelType) })
        assertEquals(PayWay.WayWx, cashier.payWay)
        for (position in listOf(0, 1, 0)) {
            val row = list.getChildAt(position)
            assertTrue(row.height > 0)
            assertEquals(row.height, onScreen(row).height())
            tap(cashier, row)
            until(what = "channel $position picked") { cashier.payWay == PayWay.from(cashier.channels[position].channelType) }
        }
        assertFalse(onScreen(cashier.binding.discountedPriceText).isEmpty)
        // the pay button takes a finger too: the Alipay order is created
        RequestThrottle.lastRequestTime = 0
        tap(cashier, cashier.binding.btnConfirmPay)
        until(what = "order") { server.state.orderOfTrade("trade-land-$pid") != null }
        until(what = "Alipay answer") { cashier.binding.btnConfirmPay.isEnabled }
        closeAndConfirm(cashier)
        assertEquals(1, result.get(10, TimeUnit.SECONDS))
    }

    @Test
    fun thirdCloseWithinTwoMinutesBringsTheRetainDialogWhoseDismissalCancels() {
        val result = pay("trade-retain-$pid", 600)
        val cashier = openCashier()
        repeat(2) {
            cashier.binding.closeButton.performClick()
            // "continue paying" in the plain prompt
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_close).performClick()
        }
        cashier.binding.closeButton.performClick()
        val retain = ShadowDialog.getLatestDialog()
        assertTrue(retain is DraggableDialog)
        retain.findViewById<View>(R.id.cancel_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, result.get(10, TimeUnit.SECONDS))
        assertTrue(cashier.isFinishing)
    }

    @Test
    fun couponsFollowTheirRulesAndAnUnusableOneIsShownAsSuch() {
        server.state.giveCoupon(login.uid, 1, "满5减3", 2, 300, 1, 500)
        server.state.giveCoupon(login.uid, 2, "8.5折", 1, 85, 2, 0)
        server.state.giveCoupon(login.uid, 3, "满50减5", 2, 500, 1, 5000)
        val result = pay("trade-coupon-$pid", 1000)
        val cashier = openCashier()
        val coupons = cashier.pendingCoupons.filterIsInstance<Coupon>()
        assertEquals(listOf(1, 2, 3), coupons.map { it.id })
        assertEquals(listOf(false, false, true), coupons.map { it.disabledUse })
        assertEquals(300L, cashier.discountAmount)

        // 8.5折 of 10 saves 1.5; the fixed coupon saves 3; choosing it again drops it
        clickCoupon(cashier, 2)
        assertEquals(price(850), cashier.binding.discountedPriceText.text.toString())
        clickCoupon(cashier, 1)
        assertEquals(price(700), cashier.binding.discountedPriceText.text.toString())
        png(cashier, "cashier-coupon")
        clickCoupon(cashier, 1)
        assertEquals(price(1000), cashier.binding.discountedPriceText.text.toString())
        assertEquals(View.GONE, cashier.binding.discountText.visibility)
        clickCoupon(cashier, 1)
        assertFalse(couponRow(cashier) { it is Coupon && it.id == 3 }.itemView.isEnabled)

        choose(cashier.binding.channelList, PayWay.WayAli.typeValue, cashier.channels)
        clickPay(cashier.binding.btnConfirmPay)
        until(what = "order") { server.state.orderOfTrade("trade-coupon-$pid") != null }
        assertEquals(700, server.state.orderOfTrade("trade-coupon-$pid")!!.discountAmount)
        closeAndConfirm(cashier)
        assertEquals(1, result.get(10, TimeUnit.SECONDS))
    }

    /** A coupon that pays the whole price: the order needs no wallet and its status decides. */
    private fun payAllByCoupon(trade: String): Pair<Future<Int>, ViewForPayment> {
        server.state.giveCoupon(login.uid, 9, "6元券", 2, 600, 2, 0)
        val result = pay(trade, 600)
        return result to allByCoupon(openCashier())
    }

    private fun allByCoupon(cashier: ViewForPayment): ViewForPayment {
        clickCoupon(cashier, 9)
        assertEquals(price(0), cashier.binding.discountedPriceText.text.toString())
        choose(cashier.binding.channelList, PayWay.WayAli.typeValue, cashier.channels)
        return cashier
    }

    /** Pays, and marks the order paid on the stand-in as test code may. */
    private fun payAndMarkPaid(cashier: ViewForPayment, trade: String) {
        clickPay(cashier.binding.btnConfirmPay)
        until(what = "order") { server.state.orderOfTrade(trade) != null }
        server.state.orderOfTrade(trade)!!.status = 1
    }

    @Test
    fun unpaidOrderEndsInTheCodesFailure() {
        val (result, cashier) = payAllByCoupon("trade-unpaid-$pid")
        clickPay(cashier.binding.btnConfirmPay)
        until(Duration.ofSeconds(1), "16 status queries") { result.isDone }
        assertEquals(2, result.get())
        assertEquals(0, server.state.orderOfTrade("trade-unpaid-$pid")!!.status)
    }

    @Test
    fun orderPaidOnTheStandInGivesTheGameSuccess() {
        val (result, cashier) = payAllByCoupon("trade-paid-$pid")
        payAndMarkPaid(cashier, "trade-paid-$pid")
        until(Duration.ofSeconds(1), "status query") { result.isDone }
        assertEquals(0, result.get())
        assertTrue(cashier.isFinishing)
    }

    /** A game without overlay permission: the carrier's pay code (100) starts the cashier for its result. */
    private fun carrier(trade: String, token: String = "{}"): BsWindowCarrierActivity {
        val entry = """{"appId":"$APP_ID","appKey":"$APP_KEY","pkgName":"$GAME","sharkChannel":"official","uid":10123,"pid":$pid}"""
        val request = """{"type":100,"appId":"$APP_ID","serviceToken":${JSONObject.quote(token)},"sharkGameEntryInfo":${JSONObject.quote(entry)}}"""
        return build(BsWindowCarrierActivity::class.java, Intent(app, BsWindowCarrierActivity::class.java)
            .putExtra("request_service_action", request).putExtra("sharkBuyInfo", buy(trade, 600)))
    }

    private fun carried(trade: String, token: String = "{}"): Pair<BsWindowCarrierActivity, Intent> {
        val carrier = carrier(trade, token)
        val cashier = shadowOf(carrier).nextStartedActivityForResult.intent
        assertEquals(ViewForPayment::class.java.name, cashier.component!!.className)
        return carrier to cashier
    }

    /** What the cashier finished with goes back to the carrier that started it. */
    private fun handBack(carrier: BsWindowCarrierActivity, intent: Intent, cashier: ViewForPayment) {
        assertTrue(cashier.isFinishing)
        shadowOf(carrier).receiveResult(intent, shadowOf(cashier).resultCode, shadowOf(cashier).resultIntent)
        assertTrue(carrier.isFinishing)
    }

    @Test
    fun theCarriersPayCodeHandsTheGameTheCashiersOwnResult() {
        server.state.giveCoupon(login.uid, 9, "6元券", 2, 600, 2, 0)
        val (paying, payIntent) = carried("trade-carried-$pid")
        val cashier = allByCoupon(ready(build(ViewForPayment::class.java, payIntent)))
        payAndMarkPaid(cashier, "trade-carried-$pid")
        until(Duration.ofSeconds(1), "status query") { cashier.isFinishing }
        handBack(paying, payIntent, cashier)
        // paid: 10001 with the order
        assertEquals(10001, shadowOf(paying).resultCode)
        assertEquals("trade-carried-$pid", shadowOf(paying).resultIntent.getParcelableExtra<SharkBuyInfo>("sharkBuyInfo")!!.orderId)
        assertEquals(server.state.orderOfTrade("trade-carried-$pid")!!.payOrderNo, shadowOf(paying).resultIntent.getStringExtra("orderNo"))

        // closed, by an SVIP member (no SVIP offer, the pay button still shows): 3, the code the carrier hands on for a cancel
        val (closing, closeIntent) = carried("trade-carried-closed-$pid", """{"isBlackVip":true}""")
        val closed = ready(build(ViewForPayment::class.java, closeIntent))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse(closed.binding.vipList.isShown)
        assertFalse(onScreen(closed.binding.btnConfirmPay).isEmpty)
        closeAndConfirm(closed)
        handBack(closing, closeIntent, closed)
        assertEquals(3, shadowOf(closing).resultCode)

        // offline: no cashier opens
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertNull(shadowOf(carrier("trade-offline-$pid")).nextStartedActivityForResult)
    }

    @Test
    fun refusedOrderKeepsTheCashierOpen() {
        val (result, cashier) = payAllByCoupon("trade-refused-$pid")
        server.state.takeBackCoupons(login.uid)
        clickPay(cashier.binding.btnConfirmPay)
        until(what = "refusal") { cashier.binding.btnConfirmPay.isEnabled }
        assertNull(server.state.orderOfTrade("trade-refused-$pid"))
        assertFalse(result.isDone)
        closeAndConfirm(cashier)
        assertEquals(1, result.get(10, TimeUnit.SECONDS))
    }

    @Test
    fun pendingPayIsReplayedWhenTheGameResumes() {
        val first = pay("trade-resume-$pid", 600)
        val firstStart = started.poll(10, TimeUnit.SECONDS)!!
        // a second request while the first waits stays pending (-10)
        assertEquals(-10, pay("trade-resume-$pid", 600).get(10, TimeUnit.SECONDS))
        started.poll(10, TimeUnit.SECONDS)
        gameThread.submit { sdk.sendLifeMessage(LifeState.ON_RESUME, "life_tag_main") }
        val replay = started.poll(10, TimeUnit.SECONDS)
        val cashier = startAsTheGame(ViewForPayment::class.java, replay)
        assertEquals(firstStart.let(actionIdOf), replay!!.let(actionIdOf))
        until(what = "cashier ready") { cashier.binding.contentLayout.visibility == View.VISIBLE }
        closeAndConfirm(cashier)
        assertEquals(1, first.get(10, TimeUnit.SECONDS))
    }

    private val actionIdOf = { b: Bundle ->
        val data = b.getBundle(com.mivarex.gamecenter.base.constant.AppConstant.BS_SDK_START_ACTION_DATA)!!
        data.getParcelable<ActionTransfer.DataAction>(com.mivarex.gamecenter.base.constant.AppConstant.BS_SDK_ACTION_REQUEST)!!.actionId
    }

    /** The SVIP page (VipWebUI) and its JS bridge, as the page script calls it. */
    private fun vipPage(): Pair<VipWebUI, VipStake> {
        val page = Robolectric.buildActivity(VipWebUI::class.java, Intent("com.mivarex.gamesdkapp.action.vipweb")
            .putExtra("url", server.baseUrl() + "/svip").putExtra("appId", APP_ID).putExtra("appKey", APP_KEY)).setup().get()
        return page to shadowOf(page.darkWebView.webView!!).getJavascriptInterface("vipStake") as VipStake
    }

    private fun vipSetJson(from: String) = """{"appId":"$APP_ID","productId":"svip","productName":"会员","productDesc":"会员",
        "price":0,"buyNum":1,"uid":"${login.uid}","payNotifyUrl":"","onlyBlackVip":true,"from":"$from"}"""

    private fun openVipCashier(page: VipWebUI): VipSetPayment {
        var next: Intent? = null
        until(what = "VipSetPayment started") { shadowOf(page).nextStartedActivity?.also { next = it } != null }
        val payment = build(VipSetPayment::class.java, next)
        until(what = "sets and channels") { payment.selectedVipSet != null && payment.channels.isNotEmpty() }
        return payment
    }

    @Test
    fun svipSetBoughtFromThePageOrdersTheSetAndCancelGoesBackToThePage() {
        val (page, bridge) = vipPage()
        bridge.buyVip(vipSetJson(""))
        val payment = openVipCashier(page)
        assertEquals(listOf(1, 2, 3, 4), payment.vipSets.map { it.setId })
        assertEquals(4, payment.selectedVipSet!!.setId)
        png(payment, "svip-sets")
        choose(payment.binding.itemList, PayWay.WayAli.typeValue, payment.channels)
        clickPay(payment.findViewById(R.id.btn_confirm_pay))
        until(what = "SVIP order") { server.state.ordersOf(login.uid).isNotEmpty() }
        assertEquals(2500, server.state.ordersOf(login.uid)[0].discountAmount)
        closeAndConfirm(payment)
        until(what = "page told") { ShadowToast.getTextOfLatestToast() == "取消支付" }
    }

    @Test
    fun autoRenewSigningAsksTheStandInForTheContract() {
        val (page, bridge) = vipPage()
        bridge.vipSigning(vipSetJson("blackvip_signup"))
        val payment = openVipCashier(page)
        // this page offers no WeChat
        assertEquals(listOf(PayWay.WayAli.typeValue), payment.channels.map { it.channelType })
        clickPay(payment.findViewById(R.id.btn_confirm_pay))
        until(Duration.ofMillis(200), "contract") { server.state.contractSetOf(login.uid) != null }
        assertEquals(4, server.state.contractSetOf(login.uid))
        closeAndConfirm(payment)
    }

    companion object {
        const val GAME = "com.demo.game"
        const val APP_ID = "10086"
        const val APP_KEY = "key"
        var pid = 5000
    }
}
