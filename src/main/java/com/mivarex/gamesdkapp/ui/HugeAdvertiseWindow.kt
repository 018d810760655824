/*
 * Full-screen popup showing one large advertisement, with a vertical and a horizontal banner
 * layout and an option to stop being reminded. setContent keeps the info, binds both layouts'
 * images and listeners through mView when it exists, and then shows only the layout for the
 * current orientation. recordNeverRemind sends a tracking event only when ignore is true, but in
 * either case saves the choice with a timestamp for the current app id.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.mivarex.gamesdkapp.data.HugeAdvertiseInfo
import com.mivarex.gamesdkapp.db.GameDatabase
import com.mivarex.gamesdkapp.major.R
import com.bumptech.glide.Glide
import app.permission.AppGlobals
import app.analytics.EventTracker
import app.base.PopupView
import app.data.local2.HugeAdvertiseRecord
import app.features.AdvertiseCheckClickListener
import app.features.HugeAdvertiseClickListener
import app.features.HugeAdvertiseInfoClickListener
import app.features.HugeAdvertiseWindowClickListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class HugeAdvertiseWindow(context: Context) : PopupView(context) {
    /**
     * Set by setContent and null until that runs.
     */
    var advertiseInfo: HugeAdvertiseInfo? = null
    val tag: String = HugeAdvertiseWindow::class.java.simpleName

    override fun getLayoutId(): Int? = R.layout.window_huge_advertise

    override fun initView() {
    }

    override fun onViewCreated(view: View) {
        initFullScreenParams()
    }


    fun recordNeverRemind(ignore:Boolean){
        if (ignore){
            val click = "/banner/never_remind"
            val title = ""
            var json = ""
            // The payload holds package and icon_url; title is empty here, so the title key is
            // left out. If building the JSON throws, json keeps its initial value and the event
            // below is still sent.
            try {
                val jsonM = JSONObject()
                jsonM.put("package", AppGlobals.channelName)
                jsonM.put("icon_url", click)
                if (title.isNotEmpty()) {
                    jsonM.put("title", title)
                }
                json = jsonM.toString()
            } catch (e: JSONException) {
               e.printStackTrace()
            }
            EventTracker.trackEvent(1710002L, json)
        }

        // store the user's choice for the current app id
        GlobalScope.launch {
           // Runs off the caller on GlobalScope. If there is no user info or app id, the coroutine
           // returns early and nothing is stored. The time is whole seconds, so
           // 1700000000999 ms is stored as 1700000000.
           val appId = AppGlobals.bsUserInfo?.appId ?: return@launch
           // The record is written whether ignore is true or false, so a call with false is stored
           // as well.
           GameDatabase.getDatabase(context).getAccountDao().put(
                HugeAdvertiseRecord(
                    appId,
                    System.currentTimeMillis()/1000,
                    ignore
                )
            )
        }

    }

    fun setContent(info: HugeAdvertiseInfo) {
        advertiseInfo = info
        // Images and listeners are bound only when mView is set, and both orientation layouts get
        // their banner, close and tap listeners whatever the current orientation is.
        mView?.let {
            Glide.with(it.context).load(info.VBanner).into(it.findViewById<ImageView>(R.id.huge_image))
            it.findViewById<ImageView>(R.id.img_close)
                .setOnClickListener(AdvertiseCheckClickListener(this, it))
            it.findViewById<ImageView>(R.id.huge_image)
                .setOnClickListener(HugeAdvertiseInfoClickListener(info,this,it))
            // HBanner goes to the horizontal layout, which has its own close and tap listener
            // classes.
            Glide.with(it.context).load(info.HBanner).into(it.findViewById<ImageView>(R.id.huge_image_horizontal))
            it.findViewById<ImageView>(R.id.img_close_horizontal)
                .setOnClickListener(HugeAdvertiseWindowClickListener(this, it))
            it.findViewById<ImageView>(R.id.huge_image_horizontal)
                .setOnClickListener(HugeAdvertiseClickListener(info,this,it))
        }
        // Exactly one of rl_vertical and rl_horizontal is visible after this. For example, in
        // landscape rl_horizontal shows with the HBanner image. These lookups run on the popup
        // itself, not through mView.
        if (isPortrait()) {
            findViewById<RelativeLayout>(R.id.rl_horizontal).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_vertical).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_horizontal).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_vertical).visibility = View.GONE
        }
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }


}
