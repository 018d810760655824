/*
 * Wraps a single integer read from the Times key of a response.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

data class VerificationCodeResp(
    @SerializedName("Times")
    val times: Int,
)
