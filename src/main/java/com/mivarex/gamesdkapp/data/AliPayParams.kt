/*
 * Parcelable holder for one payment parameter string, which Gson reads from the pay_param key.
 */
package com.mivarex.gamesdkapp.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AliPayParams(
    @SerializedName("pay_param")
    val payParam: String
) : Parcelable
