/*
 * Fast-login request body; Gson serializes appId under the JSON key AppID.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

data class FastLoginReq(
    @SerializedName("AppID")
    val appId: String
)
