/*
 * Gson serializes this bind-and-login request under capitalized keys; the mobile field goes out as
 * PhoneNum, and the platform and country code are sent as integers.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

data class BindAndLoginReq(
        @SerializedName("UnionID")
        val unionId: String,
        @SerializedName("Platform")
        val platform: Int,
        @SerializedName("CountryCode")
        val countryCode: Int,
        @SerializedName("PhoneNum")
        val mobile: String,
        @SerializedName("VerificationCode")
        val verificationCode: String)
