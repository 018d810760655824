/*
 * Gson serializes this request under the snake_case keys app_id and uid.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

data class AvailableChannelReq(
        @SerializedName("app_id")
        val appId: String,
        @SerializedName("uid")
        val uid: String
)
