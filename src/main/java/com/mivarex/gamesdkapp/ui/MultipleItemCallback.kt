package com.mivarex.gamesdkapp.ui

import app.analytics.EventTracker
import app.features.MultipleExitWindow
import app.permission.AppGlobals
import com.mivarex.gamesdkapp.data.OperateAdvBaseInfo
import org.json.JSONException
import org.json.JSONObject

/**
 * Click on a game of the multiple exit window: logs event 1710009, then sends code 1006 with the
 * link type and game link of the clicked image. The other link fields stay null.
 */
class MultipleItemCallback(private val window: MultipleExitWindow) : (String, Int) -> Unit {
    override fun invoke(path: String, position: Int) {
        val map = mapOf("content_type" to 2, "content_id" to window.mInfo?.ID.toString())
        var params = ""
        try {
            val jsonObj = JSONObject()
            jsonObj.put("package", AppGlobals.channelName)
            for ((key, value) in map) {
                jsonObj.put(key, value)
            }
            params = jsonObj.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        EventTracker.trackEvent(1710009, params)
        window.mInfo?.let { info ->
            window.mCallback?.onWindowEvent(1006, OperateAdvBaseInfo(
                    info.Images[position].LinkType,
                    null,
                    null,
                    info.Images[position].GameLink,
                    null,
                    null))
        }
    }
}
