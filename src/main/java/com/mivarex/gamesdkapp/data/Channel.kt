package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

/**
 * bubble may be null; Gson skips the transient channelSelected.
 */
data class Channel (
    @SerializedName("ChannelType")
    val channelType:Int,
    @SerializedName("ChannelName")
    val channelName:String,
    @SerializedName("Bubble")
    val bubble:Bubble?,
    @Transient
    var channelSelected:Boolean = false,
)
