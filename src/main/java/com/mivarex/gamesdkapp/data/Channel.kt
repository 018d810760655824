/*
 * Describes one channel by type, name and optional bubble. channelSelected is transient selection
 * state, so Gson leaves it out.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName
import com.mivarex.gamecenter.sdk.entry.BubbleInfo

data class Channel (
    @SerializedName("ChannelType")
    val channelType:Int,
    @SerializedName("ChannelName")
    val channelName:String,
    @SerializedName("Bubble")
    val bubble:BubbleInfo?,
    @Transient
    var channelSelected:Boolean = false,
)
