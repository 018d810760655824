/*
 * Carries a server order reply: Gson maps each snake_case JSON key named in SerializedName onto a
 * camelCase property, and Parcelize lets the object pass between Android components.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * Parcelize generates the Parcel writing and reading code from the constructor properties, so
 * WxPayParams and AliPayParams must be Parcelable too.
 */
@Parcelize
data class OrderResp(
    @SerializedName("app_id")
    val appId: String,
    @SerializedName("out_trade_no")
    val outTradeNo: String,
    @SerializedName("pay_order_no")
    val payOrderNo: String,
    @SerializedName("total_amount")
    val totalAmount: Int,
    @SerializedName("product_code")
    val productCode: String,
    @SerializedName("product_body")
    val productBody: String,
    @SerializedName("product_detail")
    val productDetail: String,
    @SerializedName("channel_id")
    val channelId: Int,
    @SerializedName("discount_amount")
    val discountAmount: Int,
    @SerializedName("wxpay_params")
    val wxPayParams: WxPayParams,
    @SerializedName("alipay_params")
    val aliPayParams: AliPayParams,
    @SerializedName("sign")
    val sign: String
): Parcelable
