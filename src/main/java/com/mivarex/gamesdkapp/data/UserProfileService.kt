/*
 * Holds a user's account profile read from JSON. Each SerializedName maps a capitalized key, such
 * as Uid or PhoneNum, onto a lower-camel property when Gson parses it.
 */
package com.mivarex.gamesdkapp.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so the whole profile
 * can travel in a Bundle or Intent.
 */
@Parcelize
data class UserProfileService(
    @SerializedName("Uid") val uid: String,
    @SerializedName("SharkID") val sharkID: String,
    @SerializedName("PhoneNum") val phoneNum: String,
    @SerializedName("CountryCode") val countryCode: Int,
    @SerializedName("Nickname") val nickname: String,
    @SerializedName("Avatar") val avatar: String,
    @SerializedName("Birthday") val birthday: Long,
    @SerializedName("Gender") val gender: Int,
    @SerializedName("Address") val address: String
) : Parcelable
