/*
 * Holds nullable app ID and key strings plus an integer version code.
 */
package com.mivarex.gamesdkapp.data

data class AdvertiseUserInfo(val AppID: String?, val AppKey: String?, val VersionCode: Int)
