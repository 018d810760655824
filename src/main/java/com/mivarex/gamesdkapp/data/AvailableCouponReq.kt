/*
 * Gson serializes this request as app_id, uid and an integer total_amount.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

data class AvailableCouponReq(

        @SerializedName("app_id")
        val appId: String,
        @SerializedName("uid")
        val uid: String,
        @SerializedName("total_amount")
        val totalAmount: Int

)
