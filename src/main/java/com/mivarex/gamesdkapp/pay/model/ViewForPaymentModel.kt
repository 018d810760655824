/*
 * Runs the payment screen's server calls and reports each outcome through LiveData. Each public
 * method launches a coroutine in viewModelScope, calls the pay or service repository, and maps the
 * Result into a small result object posted to its own LiveData. A ServerErrorException passes its
 * own code and message through, while any other exception gets a fixed local code that differs per
 * method. Most methods check connectivity first and post code 7 without starting a coroutine when
 * offline. A confirmed order status also starts a private refresh of VIP data into the saved login
 * info, and that refresh posts nothing.
 */
package com.mivarex.gamesdkapp.pay.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.protocol.ServiceToken
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.WindowApplication
import com.mivarex.gamesdkapp.data.AliPayParams
import com.mivarex.gamesdkapp.data.AvailableChannelReq
import com.mivarex.gamesdkapp.data.AvailableCouponReq
import com.mivarex.gamesdkapp.data.BlackVipSet
import com.mivarex.gamesdkapp.data.CheckOrderStatusReq
import com.mivarex.gamesdkapp.data.Channel
import com.mivarex.gamesdkapp.data.GroupTag
import com.mivarex.gamesdkapp.data.OrderReq
import com.mivarex.gamesdkapp.data.Result
import com.mivarex.gamesdkapp.data.ServerErrorException
import com.mivarex.gamesdkapp.data.SharkExtendBuy
import com.mivarex.gamesdkapp.data.WxPayParams
import com.mivarex.gamesdkapp.pay.PayWay
import app.util.SdkUtils.clearLoginData
import app.util.SdkUtils.logDebugService
import app.util.SdkUtils.logInfoService
import app.util.SdkUtils.logInfoServiceError
import app.util.SdkUtils.saveLoginInfo
import app.analytics.AnalyticsUtil
import app.di.DataRepositories
import app.login2.AccountRegistry
import app.login.token.TokenStore
import app.analytics.NetworkUtils
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Its only state is the five LiveData fields. Overlapping calls to the same method each post, so
 * observers end up with whichever response was posted last.
 */
class ViewForPaymentModel : ViewModel() {

    /**
     * way echoes the requested PayWay even on failure. autoComplete is true only when the server
     * reports a zero discountAmount, and then neither aliPayParams nor wxPayParams is set.
     */
    class PayOrderResult(val success: Boolean, val code: Int, val msg: String?,
                         val way: PayWay? = null, val aliPayParams: AliPayParams? = null,
                         val wxPayParams: WxPayParams? = null, val payOrderNo: String? = null,
                         val autoComplete: Boolean = false)
    /**
     * coupons mixes coupon objects with a GroupTag header, hence List<Any>. savedAmount is the
     * largest single saving, not a sum.
     */
    class CouponsResult(val success: Boolean, val code: Int, val msg: String?,
                        val coupons: List<Any>?, val savedAmount: Long = 0)
    class StatusResult(val success: Boolean, val code: Int, val msg: String?)
    class ChannelsResult(val success: Boolean, val code: Int, val msg: String?, val channels: List<Channel>?)
    /**
     * On failure both threshold values are 0 and sets is null. On success sets is a non-null list
     * that may be empty.
     */
    class VipSetsResult(val success: Boolean, val code: Int, val msg: String?, val thresholdCouponCount: Int,
                        val thresholdCouponAmount: Int,val sets:List<BlackVipSet>?)

    /**
     * There is one LiveData per request kind and nothing is cleared between calls, so a newly
     * attached observer first receives the previous result.
     */
    val payOrderResult = MutableLiveData<PayOrderResult>()
    val channelsResult = MutableLiveData<ChannelsResult>()
    val couponsResult = MutableLiveData<CouponsResult>()
    val statusResult = MutableLiveData<StatusResult>()
    val vipSetsResult = MutableLiveData<VipSetsResult>()

    /**
     * Asks the server whether orderId was paid and posts to statusResult. When
     * extendBuy.onlyBlackVip is set, the request carries an empty appId instead of
     * extendBuy.appId.
     */
    fun checkOrderStatus(gameEntry: SharkGameEntry, extendBuy: SharkExtendBuy, orderId: String,
                         bsChannel: String) {
        if (!NetworkUtils.isNetworkAvailable()) {
            statusResult.postValue(StatusResult(false, 7, "网络未连接"))
            return
        }
        viewModelScope.launch {
            val result = DataRepositories.getPayRepository(WindowApplication.app).checkOrderStatus(
                    bsChannel,
                    CheckOrderStatusReq(if (extendBuy.onlyBlackVip) "" else extendBuy.appId, orderId))
            if (result is Result.Success) {
                // only statuses 1 and 3 count as a completed payment
                if (result.data.status != 1
                        && result.data.status != 3) statusResult.postValue(
                        StatusResult(false, 2, "支付失败"))
                else{
                    // Success is posted before the VIP refresh starts, so observers do not wait on
                    // the profile request, and a failed refresh cannot change this result.
                    statusResult.postValue(StatusResult(true, 0, null))
                    refreshVipState(gameEntry, extendBuy)
                }
            } else if (result is Result.Error) {
                val e = result.exception
                logInfoServiceError("ViewForPaymentModel", e)
                if (e is ServerErrorException) {
                    logInfoService("ViewForPaymentModel@check order status " +
                            "failed[${e.code}, ${e.message}]")
                    statusResult.postValue(StatusResult(false, e.code, e.message))
                } else {
                    // Non-server exceptions are reported with code 2, the same code posted for an
                    // unconfirmed status above; only msg differs.
                    statusResult.postValue(StatusResult(false, 2, e.message))
                }
            }
        }
    }

    /**
     * Acts only for purchases involving black VIP, meaning onlyBlackVip or a non-null blackVip.
     * Every exit is silent: results go only to logs and, on success, to the saved login info.
     */
    private fun refreshVipState(gameEntry: SharkGameEntry, extendBuy: SharkExtendBuy){
        if(extendBuy.onlyBlackVip || extendBuy.blackVip != null){
            if(!NetworkUtils.isNetworkAvailable()){
                logDebugService("ViewForPaymentModel@refresh vip state failed for network " +
                        "disabled")
                return
            }
            viewModelScope.launch {
                // Without a stored token the profile call cannot be made, so the coroutine ends
                // quietly.
                val serviceToken = TokenStore.load(WindowApplication.app, gameEntry.appId, "")
                    ?: return@launch
                val token = serviceToken.token
                // The account type is read before the request and is the one later passed to
                // saveLoginInfo.
                val accountType = AccountRegistry.getAccountType(gameEntry.appId)
                val result = DataRepositories.getServiceRepository(WindowApplication.app).getProfile(
                        token, gameEntry.sharkChannel)
                if (result is Result.Success) {
                    // Starts from the login info assembled from ServiceToken.getToken and
                    // overwrites only the four VIP-related fields before saving, leaving the rest
                    // as assembled.
                    val info = ServiceToken.getToken(WindowApplication.app, gameEntry.appId).assembleLoginInfo()
                    val userInfo = result.data
                    info.vipLevel = userInfo.vipLevel
                    info.expCount = userInfo.expCount
                    info.nextLevelExp = userInfo.nextLevelExp
                    info.isBlackVip = userInfo.isBlackVip
                    saveLoginInfo(gameEntry, accountType, info)
                    logDebugService("ViewForPaymentModel@refresh vip state success")
                } else if (result is Result.Error) {
                    val e = result.exception
                    logInfoServiceError("ViewForPaymentModel", e)
                    if (e is ServerErrorException)
                        logDebugService("ViewForPaymentModel@refresh vip state failed[${e.code}, ${e.message}]")
                    else
                        logDebugService("ViewForPaymentModel@refresh vip state failed[${e.message}]")
                }
            }
        }
    }

    /**
     * Sets AnalyticsUtil.payType to -1 first, so it is reset even when the offline branch returns
     * early.
     */
    fun getAvailableChannels(appId: String, uid: String, bsChannel: String) {
        AnalyticsUtil.payType = -1
        if (!NetworkUtils.isNetworkAvailable()) {
            logInfoService("ViewForPaymentModel@cannot get channel for network disabled")
            channelsResult.postValue(ChannelsResult(false, 7, "网络未连接", null))
            return
        }
        viewModelScope.launch {
            val result = DataRepositories.getPayRepository(WindowApplication.app).getAvailableChannels(
                    bsChannel,
                    AvailableChannelReq(appId, uid))
            if (result is Result.Success) {
                channelsResult.postValue(ChannelsResult(true, 0, null, result.data.channels))
            } else if (result is Result.Error) {
                val e = result.exception
                logInfoServiceError("ViewForPaymentModel", e)
                if (e is ServerErrorException) {
                    logInfoService("ViewForPaymentModel@get channel failed[${e.code}, ${e.message}]")
                    channelsResult.postValue(ChannelsResult(false, e.code, e.message, null))
                } else {
                    // Non-server failures when fetching channels use code 11.
                    channelsResult.postValue(ChannelsResult(false, 11, e.message, null))
                }
            }
        }
    }

    /**
     * Builds the coupon selection list in a fixed order: enjoy coupons, at most one VIP coupon
     * entry, regular coupons, then a header and the disabled coupons. This method does no
     * connectivity check before launching.
     */
    fun getAvailableCoupons(appId: String, uid: String, bsChannel: String, totalAmount: Int,
                            isBlackVip:Boolean) {
        viewModelScope.launch {
            val result = DataRepositories.getPayRepository(WindowApplication.app).getAvailableCoupons(0, 20, bsChannel,
                    AvailableCouponReq(appId, uid, totalAmount))
            if (result is Result.Success) {
                val couponList = ArrayList<Any>()
                if (!result.data.enjoyCoupon.isNullOrEmpty()) {
                    val list = result.data.enjoyCoupon
                    // The flags are set on the returned objects themselves, so readers of
                    // couponsResult can tell enjoy coupons apart inside the mixed list.
                    list.forEach { coupon -> coupon.isEnjoyCoupon = true }
                    couponList.addAll(list)
                }
                // Black VIP users get no VIP coupon entry. Otherwise the whole vipCoupon list
                // collapses into its first element, marked vipCoupon, with vipCouponCount holding
                // the list size. For example, three VIP coupons show as one entry with count 3.
                if(!isBlackVip && !result.data.vipCoupon.isNullOrEmpty()){
                    val list=result.data.vipCoupon
                    val vipCoupon=list[0]
                    vipCoupon.vipCoupon=true
                    vipCoupon.vipCouponCount=list.size
                    couponList.add(vipCoupon)
                }
                // saved is the maximum savedAmount over regular and enjoy coupons only; VIP and
                // disabled coupons are ignored. Example: regular coupons saving 300 and 500 plus
                // an enjoy coupon saving 200 give 500. With no such coupons it stays 0.
                var saved = 0L
                result.data.coupons.forEach {
                    saved = saved.coerceAtLeast(it.savedAmount.toLong())
                }
                result.data.enjoyCoupon.forEach {
                    saved = saved.coerceAtLeast(it.savedAmount.toLong())
                }
                couponList.addAll(result.data.coupons)
                if (!result.data.disableCoupons.isNullOrEmpty()) {
                    // The header text comes from app resources and is added only when disabled
                    // coupons exist, so an empty disabled list adds no header.
                    couponList.add(GroupTag(WindowApplication.app.getString(R.string.text_disabled_coupons)))
                    result.data.disableCoupons.forEach {
                        it.disabledUse = true
                    }
                    couponList.addAll(result.data.disableCoupons)
                }
                couponsResult.postValue(CouponsResult(true, 0, null, couponList, saved))

            } else if (result is Result.Error) {
                val e = result.exception
                logInfoServiceError("ViewForPaymentModel", e)
                if (e is ServerErrorException) {
                    logInfoService("ViewForPaymentModel@get coupon failed[${e.code}, ${e.message}]")
                    couponsResult.postValue(CouponsResult(false, e.code, e.message, null))
                } else {
                    couponsResult.postValue(CouponsResult(false, 2, e.message, null))
                }
            }
        }
    }

    /**
     * Requests a server order for extendBuy and posts a PayOrderResult tagged with way. When
     * isValid is false and onlyBlackVip is not set, code 4 is posted with no request; a
     * black-VIP-only purchase is sent even if isValid is false.
     */
    fun getPayOrder(way: PayWay, extendBuy: SharkExtendBuy, bsChannel: String) {
        if (!NetworkUtils.isNetworkAvailable()) {
            payOrderResult.postValue(PayOrderResult(false, 7, "网络未连接", way))
            return
        }
        if(extendBuy.isValid() || extendBuy.onlyBlackVip) {
            viewModelScope.launch {
                // sign is passed beside the request body, and every order field is taken directly
                // from extendBuy.
                val result = DataRepositories.getPayRepository(WindowApplication.app).getOrder(bsChannel,
                        extendBuy.sign,
                        OrderReq(extendBuy.appId, extendBuy.orderId, extendBuy.timeStart,
                                extendBuy.timeExpire,extendBuy.price, extendBuy.productId,
                                extendBuy.productName,extendBuy.productDesc, extendBuy.defaultPayType,
                                extendBuy.uid, extendBuy.payNotifyUrl, extendBuy.coupon,
                                extendBuy.realPrice, extendBuy.onlyBlackVip, extendBuy.blackVip,
                                useEnjoyCoupon = extendBuy.useEnjoyCoupon))
                if (result is Result.Success) {
                    logInfoService("ViewForPaymentModel@gen order success[${way.typeValue}]")
                    // A discountAmount of 0 posts autoComplete with the order number and no Ali or
                    // Wx parameters, whichever way was chosen.
                    if(result.data.discountAmount==0){
                        payOrderResult.postValue(PayOrderResult(true, 0,
                                null, way, autoComplete = true,
                                payOrderNo = result.data.payOrderNo))
                    }else {
                        if (way == PayWay.WayAli) {
                            payOrderResult.postValue(PayOrderResult(true, 0,
                                    null, way, result.data.aliPayParams,
                                    payOrderNo = result.data.payOrderNo))
                        } else if (way == PayWay.WayWx) {
                            payOrderResult.postValue(PayOrderResult(true, 0,
                                    null, way, wxPayParams = result.data.wxPayParams,
                                    payOrderNo = result.data.payOrderNo))
                        } else if(way==PayWay.WayPCredit){
                            payOrderResult.postValue(PayOrderResult(true, 0,
                                    null, way, result.data.aliPayParams,
                                    payOrderNo = result.data.payOrderNo))
                        } else {
                            // Any other way gets a bare success with no parameters and no
                            // payOrderNo.
                            payOrderResult.postValue(PayOrderResult(true, 0, null, way))
                        }
                    }
                } else if (result is Result.Error) {
                    val e = result.exception
                    logInfoServiceError("ViewForPaymentModel", e)
                    if (e is ServerErrorException) {
                        logInfoService("ViewForPaymentModel@gen order status failed[${e.code}," +
                                " ${e.message}]")
                        payOrderResult.postValue(PayOrderResult(false, e.code, e.message, way, null))
                    } else {
                        // Non-server failures when creating the order use code 5.
                        payOrderResult.postValue(PayOrderResult(false, 5, e.message, way))
                    }
                }
            }
        }else{
            payOrderResult.postValue(PayOrderResult(false, 4, "订单参数错误", way))
        }
    }

    /**
     * Loads the black VIP sets and coupon thresholds for the user stored under gameEntry.appId.
     */
    fun getVipSets(gameEntry: SharkGameEntry){
        if(!NetworkUtils.isNetworkAvailable()){
            logInfoService("ViewForPaymentModel@cannot get channel for network disabled")
            vipSetsResult.postValue(VipSetsResult(false, 7, "网络未连接",
                    0,0,null))
            return
        }
        viewModelScope.launch {
            val serviceToken = TokenStore.load(WindowApplication.app, gameEntry.appId, "")
            // A missing token is treated as a lost login: stored login data is cleared and code 3
            // is posted before any server call.
            if(serviceToken==null) {
                clearLoginData(WindowApplication.app)
                vipSetsResult.postValue(VipSetsResult(false, 3, "支付检查登录失败",
                        0,0,null))
                return@launch
            }
            val token = serviceToken.token
            val result = DataRepositories.getServiceRepository(WindowApplication.app).getBlackVipSets(
                    gameEntry.sharkChannel, token)
            if(result is Result.Success){
                val list = ArrayList<BlackVipSet>()
                // Copies into a new list, so a null or empty sets from the server still yields an
                // empty, non-null list.
                if(!result.data.sets.isNullOrEmpty()) list.addAll(result.data.sets)
                vipSetsResult.postValue(VipSetsResult(true, 0,null,
                        result.data.thresholdCouponCount,result.data.thresholdCouponAmount,
                        list))
            }else if(result is Result.Error){
                val e=result.exception
                logInfoServiceError("ViewForPaymentModel", e)
                if (e is ServerErrorException) {
                    logInfoService("ViewForPaymentModel@get coupon failed[${e.code}, ${e.message}]")
                    vipSetsResult.postValue(VipSetsResult(false, e.code, e.message,
                            0,0,null))
                } else {
                    vipSetsResult.postValue(VipSetsResult(false, 2, e.message,
                            0,0,null))
                }
            }
        }
    }
}
