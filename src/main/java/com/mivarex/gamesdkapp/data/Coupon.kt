/*
 * Describes a coupon as Gson reads it from JSON with PascalCase keys. The five trailing var fields
 * carry no @SerializedName and hold local state, defaulting to false or zero. @Parcelize generates
 * the Parcelable code, so a Coupon can be passed through a Bundle or Intent.
 */
package com.mivarex.gamesdkapp.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The class has no no-argument constructor, so Gson builds it without running the constructor.
 * Kotlin defaults such as DiscountLimit = -1 then hold only for coupons made in code. A missing
 * JSON key leaves 0, false or null.
 */
@Parcelize
data class Coupon(
    @SerializedName("ID")
    val id: Int,
    @SerializedName("CouponTitle")
    val couponTitle: String,
    @SerializedName("CouponDesc")
    val couponDesc: String,
    @SerializedName("ExpiredStart")
    val expiredStart: Long,
    @SerializedName("ExpiredEnd")
    val expiredEnd: Long,
    @SerializedName("CouponUseType")
    val couponUseType: Int,
    @SerializedName("CouponRuleType")
    val couponRuleType: Int,
    @SerializedName("CouponAmount")
    val couponAmount: Int,
    @SerializedName("CouponDiscount")
    val couponDiscount: Int,
    @SerializedName("CouponScopeType")
    val couponScopeType: Int,
    @SerializedName("Games")
    val games: List<Game>,
    @SerializedName("IsDefault")
    val isDefault: Boolean,
    @SerializedName("DiscountAmount")
    val discountAmount: Int,
    @SerializedName("SavedAmount")
    val savedAmount: Int,
    @SerializedName("DisableReason")
    val disableReason: String,
    @SerializedName("RxType")
    val RxType: Int,
    @SerializedName("DiscountLimit")
    val DiscountLimit: Int = -1,
    var disabledUse: Boolean = false,
    var couponSelected: Boolean = false,
    var vipCoupon: Boolean = false,
    var vipCouponCount: Int = 0,
    var isEnjoyCoupon: Boolean = false
) : Parcelable {
    /**
     * This replaces the generated data class toString, so logs show only the title and no other
     * field.
     */
    override fun toString(): String {
        return "[CouponTitle: $couponTitle]"
    }
}
