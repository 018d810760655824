/*
 * Gson-serialized third-party login request with capitalized JSON keys.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

/**
 * accessToken is optional and defaults to null.
 */
data class LoginViaThirdPartyReq(
    @SerializedName("Platform")
    val platform: Int,
    @SerializedName("AuthCode")
    val authCode: String,
    @SerializedName("AccessToken")
    val accessToken : String? = null
)
