/*
 * Generic envelope that maps the server's Code, Message and Data JSON fields through Gson.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

data class ServerResponse<T>(
    @SerializedName("Code")
    val code: Int,
    @SerializedName("Message")
    val message: String,
    @SerializedName("Data")
    val data: T
)
