/*
 * Gson fills four Coupon lists from the matching capitalized JSON keys; only enjoyCoupon is a var,
 * so it can be replaced after parsing.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

data class AvailableCouponResp(
        @SerializedName("Coupons")
        val coupons: List<Coupon>,
        @SerializedName("DisableCoupons")
        val disableCoupons: List<Coupon>,
        @SerializedName("VipCoupon")
        val vipCoupon: List<Coupon>,

@SerializedName("EnjoyCoupon")
        var enjoyCoupon: List<Coupon>
)
