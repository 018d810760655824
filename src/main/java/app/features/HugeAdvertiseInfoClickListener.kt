/*
 * Handles a tap on the large advertisement. It first tracks an event whose JSON holds the channel
 * name, a content_type of 0 and the ad's ID as a string. It then passes the ad's link fields to
 * the window callback under code 1013. Last, it records the state of the checkbox through
 * recordNeverRemind.
 */
package app.features

import android.view.View
import android.widget.CheckBox
import app.analytics.EventTracker
import app.permission.AppGlobals
import com.mivarex.gamesdkapp.data.HugeAdvertiseInfo
import com.mivarex.gamesdkapp.data.OperateAdvBaseInfo
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.ui.HugeAdvertiseWindow
import org.json.JSONException
import org.json.JSONObject

//大广告跳转listener
class HugeAdvertiseInfoClickListener(val info: HugeAdvertiseInfo, val window: HugeAdvertiseWindow, val view:View) : View.OnClickListener {
    override fun onClick(v: View?) {
        val attrs = mapOf(
            "content_type" to 0,
            "content_id" to info.ID.toString()
        )

        // If building the JSON throws, json stays empty and the event is still tracked with an
        // empty string.
        var json: String = ""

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
        EventTracker.trackEvent(1710012,json)
        window.mCallback?.onWindowEvent(1013, OperateAdvBaseInfo(info.LinkType, info.DeepLink, info.DeepLinkPkgName, info.GameLink, null, info.LinkUrl))
        window.recordNeverRemind(view.findViewById<CheckBox>(R.id.checkbox).isChecked)//记录复选框勾选状态

    }

}
