/*
 * Click handler that tracks event 1710002 with a JSON payload holding the channel name and the
 * path /gb/my, then sends window event 14.
 */
package app.features

import android.view.View
import app.permission.AppGlobals
import app.analytics.EventTracker
import org.json.JSONException
import org.json.JSONObject

class MyCenterClickListener(private val window: FeaturesWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        var extraInfo = ""
        try {
            val jsonObject = JSONObject()
            jsonObject.put("package", AppGlobals.channelName)
            val iconUrls = "/gb/my"
            jsonObject.put("icon_url", iconUrls)
            extraInfo = jsonObject.toString()

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        EventTracker.trackEvent(1710002L, extraInfo)
        window.mCallback?.onWindowEvent(14, null)
    }
}
