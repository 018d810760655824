/*
 * Password login request whose fields Gson writes under the capitalized keys, with country code,
 * phone and IMEI; External defaults to 1 unless given.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

data class PwdLoginReq(
        @SerializedName("Password") val password: String,
        @SerializedName("CountryCode") val countryCode: Int,
        @SerializedName("PhoneNum") val phoneNum: String,
        @SerializedName("IMEI") val imei: String,
        @SerializedName("External")val external:Int=1
)
