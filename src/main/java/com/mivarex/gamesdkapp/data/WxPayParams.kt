/*
 * Holds seven string payment parameters, mapped to the JSON keys named in SerializedName when Gson
 * converts it.
 */
package com.mivarex.gamesdkapp.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so Intents and Bundles
 * can carry it.
 */
@Parcelize
data class WxPayParams(
        @SerializedName("appid") val appId: String,
        @SerializedName("partnerid") val partnerId: String,
        @SerializedName("prepayid") val prepayId: String,
        @SerializedName("pkgname") val pkgnName: String,
        @SerializedName("nonce_str") val nonceStr: String,
        @SerializedName("timestamp") val timestamp: String,
        @SerializedName("sign") val sign: String
) : Parcelable
