/*
 * Describes a failed payment to be sent; each property name is written as its JSON key, so no
 * SerializedName is needed.
 */
package com.mivarex.gamesdkapp.data

data class PayFailReq(
    val app_id: String,
    val out_trade_no: String,
    val time_start: String,
    val time_expire: String,
    val total_amount: Int,
    val product_code: String,
    val product_body: String,
    val product_detail: String,
    val channel_id: Int,
    val uid: String,
    val notify_url: String,
    val pay_order_no: String,
    val type: Int,
    val discount_amount: Int,
    val coupon: Coupon?
)
