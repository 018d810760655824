/*
 * Turns a phone-info JSON result into a boolean sent on the given channel: true only when
 * resultCode is present and equals 103000, and false otherwise, including for a null result.
 */
package com.mivarex.gamesdkapp.login

import com.blankj.utilcode.util.LogUtils as Logger
import kotlinx.coroutines.channels.Channel
import org.json.JSONObject

suspend fun onPhoneInfoResult(result: JSONObject?, loginChannel: Channel<Boolean>) {
    if (result != null && result.has("resultCode") && result.getInt("resultCode") == 103000) {
        Logger.e("PrepareLoginActivity", "get phone success")
        loginChannel.send(true)
    } else {
        Logger.e("PrepareLoginActivity", "get phone error", result?.toString() ?: "")
        loginChannel.send(false)
    }
}
