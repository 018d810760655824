/*
 * Holds nullable AppID and AppKey strings plus a mutable Range defaulting to 1.
 */
package com.mivarex.gamesdkapp.data

data class UserInfo(
    val AppID: String?,
    val AppKey: String?,
    var Range: Int = 1
)
