package app.features

import android.view.View
import app.permission.AppGlobals
import app.analytics.EventTracker
import org.json.JSONException
import org.json.JSONObject

class CouponClickListener(val window: MineWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        var params = ""
        try {
            val jsonObj = JSONObject()
            jsonObj.put("package", AppGlobals.channelName)
            jsonObj.put("icon_url", "/gb/my/coupon")
            params = jsonObj.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tracked even if building the JSON failed, with an empty params string, before code 103
        // opens the coupon page.
        EventTracker.trackEvent(1710002, params)

        window.sendCode(window, 103)
    }
}
