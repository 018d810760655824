/*
 * Handles a click on the large advertisement. It builds a JSON payload with the channel name,
 * content_type 0 and the ad's ID, and tracks it as event 1710012. It then sends window event 1013
 * with the ad's link details and saves the horizontal checkbox state as the never-remind choice.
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

class HugeAdvertiseClickListener(info :HugeAdvertiseInfo, service :HugeAdvertiseWindow, rootView :View) : View.OnClickListener {
    private val info = info
    private val service = service
    private val rootView = rootView
    override fun onClick(v: View?) {
        val map = mapOf(
            "content_type" to 0,
            "content_id" to info.ID.toString()
        )
        // If building the JSON throws, the trace is printed and the event is still tracked, with
        // an empty string as its payload.
        val json = try {
            val jsonObject = JSONObject()
            jsonObject.put("package", AppGlobals.channelName)
            for ((key, value) in map) {
                jsonObject.put(key, value)
            }
            jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
        EventTracker.trackEvent(1710012L, json)
        // Skipped when mCallback is null. The never-remind state below is saved either way.
        service.mCallback?.onWindowEvent(
            1013,
            OperateAdvBaseInfo(info.LinkType, info.DeepLink, info.DeepLinkPkgName, info.GameLink, null, info.LinkUrl)
        )
        // This reads checkbox_horizontal, while the plain check listener reads checkbox.
        service.recordNeverRemind(rootView.findViewById<CheckBox>(R.id.checkbox_horizontal).isChecked)
    }
}
