/*
 * Carries a chosen set id and coupon flag as a Parcelable; Gson leaves the transient discountPrice
 * field out of JSON.
 */
package com.mivarex.gamesdkapp.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BlackVip (
    @SerializedName("setId")
    val setId:Int,
    @SerializedName("isUseCoupon")
    var isUseCoupon: Boolean,
    @Transient
    var discountPrice:Int
):Parcelable{

}
