/*
 * Base for exit popups that hold an optional PromoteInfo and record exit actions. setInfo stores
 * the info and then calls the subclass's updateView, so subclasses draw from mInfo. saveData
 * writes an exit record with the current app id and the epoch time in seconds on a background
 * coroutine, and each log method sends a tracking event whose payload names the channel and an
 * action path.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import app.permission.AppGlobals
import app.analytics.EventTracker
import app.base.PopupView
import app.data.local2.ExitRecord
import com.mivarex.gamesdkapp.data.PromoteInfo
import com.mivarex.gamesdkapp.db.GameDatabase
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

// 退出页及二次确认基类
abstract class BaseExitWindow(mContext: Context) : PopupView(mContext) {

    var mInfo: PromoteInfo? = null

    // Stores the current app id with the time in seconds
    @OptIn(DelicateCoroutinesApi::class)
    fun saveData() {
        GlobalScope.launch {
            GameDatabase.getDatabase(context).getDownloadDao().insert(ExitRecord(AppGlobals.bsUserInfo?.appId!!, System.currentTimeMillis() / 1000))
        }
    }

    /**
     * The title field is added only when title is non-empty, and on a JSON error the event goes
     * out with an empty payload.
     */
    fun logLogoutCancel() {
        val title = ""
        var icon_url = ""
        try {
            val jsonObject = JSONObject()
            jsonObject.put("package", AppGlobals.channelName)
            jsonObject.put("icon_url", "/gb/logout/cancel")
            if(title.isNotEmpty()){
                jsonObject.put("title", "")
            }
            icon_url = jsonObject.toString()
        }  catch (e: JSONException) {
            e.printStackTrace()
        }
        EventTracker.trackEvent(1710002L,  icon_url)
    }
    /**
     * Builds the same payload as logLogoutCancel, with the confirm-cancel path instead.
     */
    fun logLogoutConfirmCancel() {
        val title = ""
        var icon_url = ""
        try {
            val jsonObject = JSONObject()
            jsonObject.put("package", AppGlobals.channelName)
            jsonObject.put("icon_url", "/gb/logout/confirm/cancel")
            if(title.isNotEmpty()){
                jsonObject.put("title", "")
            }
            icon_url = jsonObject.toString()
        }  catch (e: JSONException) {
            e.printStackTrace()
        }
        EventTracker.trackEvent(1710002L,  icon_url)
    }
    abstract fun updateView()

    fun setInfo(info: PromoteInfo?) {
        // updateView runs right after the assignment, so it reads the new mInfo, which may be
        // null.
        mInfo = info
        updateView()
    }
}
