/*
 * Generic envelope: the caller picks the type of the Data payload, which comes with Code and
 * Message strings.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

class WebServiceResult<T>(
    @SerializedName("Data") val data: T,
    @SerializedName("Code") val errorCode: String,
    @SerializedName("Message") val message: String
)
