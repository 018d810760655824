/*
 * Request body that sends AppID and GameCenterVersionCode as Gson-named JSON fields.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

data class SystemConfigReq(
    @SerializedName("AppID")
    val appId: String,
    @SerializedName("GameCenterVersionCode")
    val gameCenterVersionCode: Int,
)
