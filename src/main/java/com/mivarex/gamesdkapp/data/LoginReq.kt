/*
 * Login request body whose SerializedName annotations map camelCase properties to capitalized JSON
 * keys for Gson.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

data class LoginReq(
    @SerializedName("AuthCode")
    val authCode: String,
    @SerializedName("AppID")
    val appId: String,
    @SerializedName("AppKey")
    val appKey: String
)
