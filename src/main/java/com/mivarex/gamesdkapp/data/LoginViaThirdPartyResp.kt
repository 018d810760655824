/*
 * Response to a third-party login, read by Gson from capitalized JSON keys.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

/**
 * result is the only nullable field; isBind and the third-party identity fields are declared
 * non-null.
 */
data class LoginViaThirdPartyResp(
    @SerializedName("UnionID")
    val unionId: String,
    @SerializedName("Platform")
    val platform: Int,
    @SerializedName("IsBind")
    val isBind: Boolean,
    @SerializedName("Result")
    val result: LoginResult?,
    @SerializedName("ThirdUID")
    val thirdUID: String,
    @SerializedName("Nickname")
    val nickname: String,
    @SerializedName("Avatar")
    val avatar: String
)
