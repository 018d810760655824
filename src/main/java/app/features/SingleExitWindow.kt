/*
 * A full-screen exit prompt that shows one promoted image. updateView saves data and tracks event
 * 1710008 with content type 1 and the info ID. It then loads the first image with rounded corners
 * and makes it open PromoteClickListener on tap. Finally, it wires the positive and negative
 * buttons to RefreshClickListener and ExitClickListener.
 */
package app.features

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.permission.AppGlobals
import app.analytics.EventTracker
import app.net.http.RoundedRectTransformation
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.ui.BaseExitWindow
import com.bumptech.glide.Glide
import org.json.JSONException
import org.json.JSONObject

class SingleExitWindow(mContext: Context) : BaseExitWindow(mContext) {

    override fun getLayoutId(): Int? {
        return R.layout.promote_dialog_single
    }

    override fun onViewCreated(view: View) {
        initFullScreenParams()
    }

    override fun updateView() {
        saveData()
        // When mInfo is null, content_id is the string "null".
        val map = mapOf("content_type" to 1, "content_id" to mInfo?.ID.toString())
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
        // The event is still tracked, with empty params, if building the JSON threw.
        EventTracker.trackEvent(1710008, params)
        mView?.let {
            // Image loading and its click handler are skipped when mInfo is null, and Images[0]
            // throws if the list is empty.
            mInfo?.let { info ->
                Glide.with(it.context).load(info.Images[0].Image).transform(RoundedRectTransformation(it.context, 6)).into(it.findViewById<ImageView>(R.id.promote_image))
                it.findViewById<ImageView>(R.id.promote_image)
                        ?.setOnClickListener(PromoteClickListener(this, info))
            }
            val btnPos = it.findViewById<Button>(R.id.button_positive)
            btnPos?.setOnClickListener(RefreshClickListener(this))
            val btnNeg = it.findViewById<Button>(R.id.button_negative)
            btnNeg?.setOnClickListener(ExitClickListener(this))
        }
    }

    override fun initView() {
    }
}
