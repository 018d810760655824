/*
 * Generic server reply envelope holding a status code, a message and a payload.
 */
package com.mivarex.gamesdkapp.net

data class SharkResponse<out T>(
    val Code: Int,
    val Message: String,
    val Data: T
)
