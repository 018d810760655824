/*
 * Quick-login result with code, phone number and uudi; IMEI is a var with an empty default, so it
 * can be set after construction.
 */
package com.mivarex.gamesdkapp.data

data class QuickLoginPhoneResp(
        val code: String,
        val phonenum: String,
        val uudi: String,
        var IMEI: String = ""
)
