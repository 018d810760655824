/*
 * Token request whose fields Gson maps to capitalised keys; State and Scope may be null, and
 * External defaults to 1.
 */
package com.mivarex.gamesdkapp.data

import com.google.gson.annotations.SerializedName

data class AuthTokenReq(
        @SerializedName("ClientID") val clientId: String,
        @SerializedName("RedirectUri") val redirectUri: String,
        @SerializedName("State") val state: String?,
        @SerializedName("Scope") val scope: String?,
        @SerializedName("External") val external: Int = 1
)
