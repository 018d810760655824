/*
 * A full-screen exit prompt that lists several promoted images in a grid. updateView saves data
 * and tracks event 1710008 with content type 2 and the info ID. It then titles the dialog, fills
 * the recycler from mInfo's Images, and wires the positive and negative buttons to
 * ResetClickListener and BackClickListener.
 */
package app.features

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.permission.AppGlobals
import app.analytics.EventTracker
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.ui.BaseExitWindow
import com.mivarex.gamesdkapp.ui.MultipleItemCallback
import org.json.JSONException
import org.json.JSONObject

class MultipleExitWindow(mContext: Context) : BaseExitWindow(mContext) {

    override fun getLayoutId(): Int? {
        return R.layout.promote_dialog_multiple
    }

    override fun onViewCreated(view: View) {
        initFullScreenParams()
    }

    override fun updateView() {
        saveData()
        val map = mapOf("content_type" to 2, "content_id" to mInfo?.ID.toString())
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
        EventTracker.trackEvent(1710008, params)
        mView?.let {
            val view = it.findViewById<TextView>(R.id.tv_title)
            view?.let {
                it.text = mView!!.context.getString(R.string.other_game)
            }
            val recycler = it.findViewById<RecyclerView>(R.id.recycler)
            recycler?.let {
                // The span count equals the image count, so all images sit in one row; three
                // images give three columns. Zero images give a span count below 1, which
                // GridLayoutManager rejects, and a null mInfo throws at the !!.
                it.layoutManager = GridLayoutManager(mView!!.context, mInfo!!.Images.size, RecyclerView.VERTICAL, false)
            }
            recycler?.let {
                val path = mInfo!!.Images.toMutableList()
                // The adapter receives its own mutable copy of Images plus a MultipleItemCallback
                // bound to this window.
                it.adapter = ImageListAdapter(path, MultipleItemCallback(this))
            }
            val btnPos = it.findViewById<Button>(R.id.button_positive)
            btnPos?.setOnClickListener(ResetClickListener(this))
            val btnNeg = it.findViewById<Button>(R.id.button_negative)
            btnNeg?.setOnClickListener(BackClickListener(this))
        }
    }

    override fun initView() {
    }
}
