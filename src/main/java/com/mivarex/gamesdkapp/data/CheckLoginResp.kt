/*
 * Holds the single come_in integer read from a login-check response.
 */
package com.mivarex.gamesdkapp.data

data class CheckLoginResp(
    val come_in: Int
)
