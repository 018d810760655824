/*
 * Sends event 1006 with the first promoted image's link type and game link. It then tracks event
 * 1710009 with the channel package, content_type 1 and the promotion ID as a string.
 */
package app.features

import android.view.View
import app.analytics.EventTracker
import app.permission.AppGlobals
import com.mivarex.gamesdkapp.data.OperateAdvBaseInfo
import com.mivarex.gamesdkapp.data.PromoteInfo
import org.json.JSONException
import org.json.JSONObject

class PromoteClickListener(val window: SingleExitWindow, val promoteInfo: PromoteInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Images[0] throws on an empty list, and because it runs first, no tracking happens in
        // that case.
        window.mCallback?.onWindowEvent(1006, OperateAdvBaseInfo(
                promoteInfo.Images[0].LinkType,
                null,
                null,
                promoteInfo.Images[0].GameLink,
                null,
                null))

        // content_type stays an Int while content_id becomes a String, so an ID of 42 is sent as
        // "42".
        val map = mapOf("content_type" to 1, "content_id" to promoteInfo.ID.toString())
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
    }
}
