/*
 * Exposes JavaScript-callable payment entry points to a web page. Each call parses the page's JSON
 * into a WebVipSet and fills in a random order id and a default source when they are missing. It
 * then looks up a logged-in game entry by appId and appKey. The payment itself runs on a new
 * background thread, and its outcome is reported back through runnables posted to a main-looper
 * handler.
 */
package com.mivarex.gamesdkapp.noble

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.util.SdkUtils
import app.net.http.JsonUtils
import app.analytics.AnalyticsUtil
import app.login2.ServiceLogicHandler
import app.vip.pay.CancelPayNoticeRunnable
import app.vip.pay.CancelPayToastRunnable
import app.vip.pay.PayFailNoticeRunnable
import app.vip.pay.PayFailToastRunnable
import app.vip.pay.PayNoticeToastRunnable
import app.vip.pay.PayResultToastRunnable
import app.vip.pay.PaySuccessJsRunnable
import app.vip.pay.SignErrorToastRunnable
import app.vip.pay.SignNoticeToastRunnable
import app.vip.pay.SignSuccessJsRunnable
import app.vip.pay.WebVipSet
import app.webview.bridge2.JsBridgeBase
import kotlin.concurrent.thread

class VipStake(val context: Context, private val appId: String, private val appKey: String, val webView: WebView) :
        JsBridgeBase() {
    private val tag = "VipStake"

    /**
     * JavaScript interface methods are called on a WebView background thread, so UI work and
     * script callbacks are posted through this main-thread handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getInterfaceName(): String = "vipStake"

    /**
     * 用户选购会员
     * 保存扩展备用
     */
    @JavascriptInterface
    fun renewalPay(json: String) {
    }

    /**
     * When JsonUtils returns null, the call ends with the sign-error toast runnable and nothing is
     * reported to analytics.
     */
    @JavascriptInterface
    fun buyVip(json: String) {
        val webVipSet = JsonUtils.fromJson(json, WebVipSet::class.java)
        if (webVipSet == null) {
            handler.post(SignErrorToastRunnable(this))
            return
        }
        // Defaults are written into the parsed object, so the payment handler always receives a
        // non-empty order id and source.
        if (webVipSet.orderId.isNullOrEmpty()) webVipSet.orderId = SdkUtils.generateRandomId()
        if (webVipSet.from.isNullOrEmpty()) webVipSet.from = "H5_default"

        //检查用户登录
        val gameEntry = ServiceLogicHandler.findEntry(appId, appKey)
        // A missing entry is treated as not logged in: analytics records the failed check before
        // the page is told to log in.
        if (gameEntry == null) {
            AnalyticsUtil.reportPayStep(1, 2, null, null, null,
                    3, "支付检查登录失败")
            //提示用户先登录账号
            handler.post(PayNoticeToastRunnable(this))
            return
        }
        AnalyticsUtil.reportPayStep(1, 1, null, gameEntry, null, -1, null)
        // The payment runs on a new thread, so this bridge call returns immediately.
        thread {
            val result = ServiceLogicHandler.instance.handleVipPayment(context, webVipSet, gameEntry, true)
            SdkUtils.logDebugService("@$tag--buy vip result[$result]")
            // If the hosting activity is finishing or destroyed, no result is posted, so nothing
            // reaches a torn-down page.
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                return@thread
            }
            //0 ：成功，1 ：用户取消，其他 ：失败
            when (result) {
                // Result 0 posts the success callback to the page's script, 1 shows the cancel
                // toast, and any other value, e.g. 2 or -1, shows the failure toast.
                0 -> handler.post(PaySuccessJsRunnable(this))
                // 取消
                1 -> handler.post(CancelPayToastRunnable(this))
                else -> handler.post(PayFailToastRunnable(this))
            }
        }
    }

    /**
     * Follows buyVip step for step, including the same handleVipPayment call with true, but posts
     * its own runnable for each outcome: a sign notice on parse failure and a pay-result toast
     * when no login entry is found.
     */
    @JavascriptInterface
    fun vipSigning(json: String) {
        val webVipSet = JsonUtils.fromJson(json, WebVipSet::class.java)
        if (webVipSet == null) {
            handler.post(SignNoticeToastRunnable(this))
            return
        }
        if (webVipSet.orderId.isNullOrEmpty()) webVipSet.orderId = SdkUtils.generateRandomId()
        if (webVipSet.from.isNullOrEmpty()) webVipSet.from = "H5_default"

        //检查用户登录
        val gameEntry = ServiceLogicHandler.findEntry(appId, appKey)
        if (gameEntry == null) {
            AnalyticsUtil.reportPayStep(1, 2, null, null, null,
                    3, "支付检查登录失败")
            //提示用户先登录账号
            handler.post(PayResultToastRunnable(this))
            return
        }
        AnalyticsUtil.reportPayStep(1, 1, null, gameEntry, null, -1, null)
        thread {
            val result = ServiceLogicHandler.instance.handleVipPayment(context, webVipSet, gameEntry, true)
            SdkUtils.logDebugService("@$tag--vip signing result[$result]")
            // The same activity check as in buyVip.
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                return@thread
            }
            //0 ：成功，1 ：用户取消，其他 ：失败
            when (result) {
                // 0 posts the signing success callback, while 1 and all other codes post notice
                // runnables instead of toast runnables.
                0 -> handler.post(SignSuccessJsRunnable(this))
                // 取消
                1 -> handler.post(CancelPayNoticeRunnable(this))
                else -> handler.post(PayFailNoticeRunnable(this))
            }
        }
    }
}
