/*
 * Gson maps a JSON body's capitalized SharkID, Code and State keys onto these three string fields.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

data class AuthTokenResp(
        @SerializedName(value = "SharkID")
        val sharkId: String,
        @SerializedName(value = "Code")
        val code: String,
        @SerializedName(value = "State")
        val state: String
)
