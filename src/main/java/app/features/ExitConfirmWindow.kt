/*
 * A full-screen exit prompt with a title and two buttons. updateView saves data and tracks event
 * 1710008, tagged with content type 0 and the info ID. If the view exists, it then sets the
 * confirm title, wires the positive button to ExitConfirmListener (event 1005) and wires the
 * negative button to ExitCancelListener (event 1004).
 */
package app.features

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.permission.AppGlobals
import app.analytics.EventTracker
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.ui.BaseExitWindow
import org.json.JSONException
import org.json.JSONObject

class ExitConfirmWindow(mContext: Context) : BaseExitWindow(mContext) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId(): Int? {
        return R.layout.promote_dialog_empty
    }

    override fun onViewCreated(view: View) {
        initFullScreenParams()
    }

    override fun updateView() {
        saveData()
        // When mInfo is null, content_id becomes the string "null", because toString is called on
        // a nullable value.
        val map = mapOf("content_type" to DEFAULT_VALUE, "content_id" to mInfo?.ID.toString())
        var params = ""
        try {
            val param = JSONObject()
            param.put("package", AppGlobals.channelName)
            map.forEach {
                param.put(it.key, it.value)
            }
            params = param.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tracking still happens, with empty params, if building the JSON failed.
        EventTracker.trackEvent(1710008, params)
        mView?.let {
            val titleText = it.findViewById<TextView>(R.id.tv_title)
            titleText?.let {
                it.text = mView!!.context.getString(R.string.exit_confirm)
            }
            val btnPos = it.findViewById<Button>(R.id.button_positive)
            btnPos?.setOnClickListener(ExitConfirmListener(this))
            val btnNeg = it.findViewById<Button>(R.id.button_negative)
            btnNeg?.setOnClickListener(ExitCancelListener(this))
        }
    }

    override fun initView() {
    }
}
