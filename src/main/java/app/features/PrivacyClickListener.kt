/*
 * On click, tracks event 1710002 with JSON holding the channel name and "/gb/privateProtocol"
 * under icon_url. It then asks the window to send code 110, passing itself as the first argument.
 */
package app.features

import android.view.View
import app.analytics.EventTracker
import app.permission.AppGlobals
import org.json.JSONException
import org.json.JSONObject

class PrivacyClickListener(val window: MineWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If a JSONException occurs, json stays empty and tracking still runs.
        var json = ""
        var prefix = "/gb/privateProtocol"
        var attrs = mapOf(
            "icon_url" to prefix
        )

        try {
            val jsonObject = JSONObject()
            jsonObject.put("package", AppGlobals.channelName)
            for (attr in attrs) {
                jsonObject.put(attr.key, attr.value)
            }
            json = jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        EventTracker.trackEvent(1710002,json)
        window.sendCode(window, 110)

    }
}
