/*
 * Gson maps an order-status response's snake_case JSON fields onto total, discount and status
 * integers.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

data class CheckOrderStatusResp(
    @SerializedName("total_amount")
    val totalAmount: Int,
    @SerializedName("discount_amount")
    val discountAmount: Int,
    @SerializedName("status")
    val status: Int
)
