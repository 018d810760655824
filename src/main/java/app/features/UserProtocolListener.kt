/*
 * On tap, tracks event 1710002 with the channel name and the user-protocol icon path, then sends
 * code 109 to the MineWindow.
 */
package app.features

import android.view.View
import app.permission.AppGlobals
import app.analytics.EventTracker
import org.json.JSONException
import org.json.JSONObject

class UserProtocolListener(private val window: MineWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        var params = ""
        try {
            val param = JSONObject()
            param.put("package", AppGlobals.channelName)
            param.put("icon_url", "/gb/userProtocol")
            params = param.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // If building the JSON throws, params stays empty, but the event is still tracked.
        EventTracker.trackEvent(1710002, params)
        window.sendCode(window, 109)
    }
}
