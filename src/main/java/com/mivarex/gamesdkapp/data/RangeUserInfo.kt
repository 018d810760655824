/*
 * Pairs an integer Range with AppID and AppKey, either of which may be null.
 */
package com.mivarex.gamesdkapp.data

data class RangeUserInfo(
        val AppID: String?,
        val AppKey: String?,
        val Range: Int
)
