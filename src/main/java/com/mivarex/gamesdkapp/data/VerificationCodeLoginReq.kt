/*
 * Request body for logging in that Gson writes under capitalized keys.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

/**
 * Country code, phone number, verification code and IMEI; External is sent as 1 unless a caller
 * passes another value.
 */
data class VerificationCodeLoginReq(
    @SerializedName("CountryCode")
    val countryCode: Int,
    @SerializedName("PhoneNum")
    val phoneNum: String,
    @SerializedName("VerificationCode")
    val verificationCode: String,
    @SerializedName("IMEI")
    val imei: String,
    @SerializedName("External")
    val external: Int = 1,
)
