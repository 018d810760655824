/*
 * Request body with a country code and phone number, where External is sent as 1 by default.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

data class VerificationCodeReq(
    /** 区域代码 */
    @SerializedName("CountryCode")
    val countryCode: Int,
    /** 手机号 */
    @SerializedName("PhoneNum")
    val phoneNum: String,
    @SerializedName("External")
    val external: Int = 1,
)
