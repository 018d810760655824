/*
 * Response with a list of BlackVipSet entries and two integer coupon thresholds.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

data class VipSetsResp(
    @SerializedName("Sets")
    val sets: List<BlackVipSet>,
    @SerializedName("ThresholdCouponCount")
    val thresholdCouponCount: Int,
    @SerializedName("ThresholdCouponAmount")
    val thresholdCouponAmount: Int,
)
