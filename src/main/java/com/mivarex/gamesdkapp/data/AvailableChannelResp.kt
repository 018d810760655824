/*
 * Gson fills the list from the JSON array keyed Channels.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

data class AvailableChannelResp(
        @SerializedName("Channels")
        val channels: List<Channel>
)
