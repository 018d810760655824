package app.features

import android.view.View
import app.permission.AppGlobals
import app.analytics.EventTracker
import org.json.JSONException
import org.json.JSONObject

class GiftClickListener(val window: MineWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        var params = ""
        try {
            val jsonObj = JSONObject()
            jsonObj.put("package", AppGlobals.channelName)
            jsonObj.put("icon_url", "/gb/my/gift")
            params = jsonObj.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tracked even if building the JSON failed, with an empty params string, before code 108
        // opens the gift page.
        EventTracker.trackEvent(1710002, params)
        window.sendCode(window, 108)
    }
}
