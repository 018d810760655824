/*
 * Holds the fields of a payment order request as one immutable value. Gson maps each property to
 * the JSON key in its SerializedName, so the JSON uses snake_case keys, with onlyBlackVip as the
 * one exception. Coupon and blackVip may be null.
 */
package com.mivarex.gamesdkapp.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties, so nested Coupon and
 * BlackVip must also be parcelable types. Defaults for payVersion (1) and useEnjoyCoupon (false)
 * apply only when the constructor omits them.
 */
@Parcelize
data class OrderReq(
    @SerializedName("app_id") val appId: String,
    @SerializedName("out_trade_no") val outTradeNo: String,
    @SerializedName("time_start") val timeStart: String,
    @SerializedName("time_expire") val timeExpire: String,
    @SerializedName("total_amount") val totalAmount: Int,
    @SerializedName("product_code") val productCode: String,
    @SerializedName("product_body") val productBody: String,
    @SerializedName("product_detail") val productDetail: String,
    @SerializedName("channel_id") val channelId: Int,
    @SerializedName("uid") val uid: String,
    @SerializedName("notify_url") val notifyUrl: String,
    @SerializedName("coupon") val coupon: Coupon?,
    @SerializedName("discount_amount") val discountAmount: Int,
    @SerializedName("onlyBlackVip") val onlyBlackVip: Boolean,
    @SerializedName("blackvip") val blackVip: BlackVip?,
    @SerializedName("pay_version")val payVersion:Int = 1,
    @SerializedName("use_enjoy_coupon")val useEnjoyCoupon: Boolean = false
):Parcelable
