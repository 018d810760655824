/*
 * Generic reply wrapper, where Gson fills data, errorCode and message from the Data, Code and
 * Message keys.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

class PayWebResult<T>(
    @SerializedName("Data")
    val data: T, @SerializedName("Code")
    val errorCode: Int, @SerializedName("Message")
    val message: String
)
