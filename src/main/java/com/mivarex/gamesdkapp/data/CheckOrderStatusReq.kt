/*
 * Serializes app id and order number under the snake_case keys app_id and pay_order_no.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

data class CheckOrderStatusReq(
    @SerializedName("app_id")
    val appId:String,
    @SerializedName("pay_order_no")
    val payOrderNo:String
)
