/*
 * Sets up the analytics agent and builds the JSON strings sent with its events. init configures
 * the agent from the given Application. Each payload builder starts a JSONObject with
 * AppGlobals.channelName under the package key, adds its own fields, and returns the JSON text.
 * onEvent and onEventIncludeTime pass an event id and such a string to the agent, which they look
 * up through AppGlobals.application. If building throws JSONException, a builder returns an empty
 * string rather than a partial payload.
 */
package com.mivarex.gamesdkapp.util

import android.app.Application

import com.mivarex.analyticssdk.BsAnalyticsConfigure
import com.mivarex.analyticssdk.BsEventAgent
import app.permission.AppGlobals

import org.json.JSONException
import org.json.JSONObject

object AnalyticsUtil {
    private const val TAG = "AnalyticsUtil"

    /**
     * Event ids passed as eventId to onEvent and onEventIncludeTime.
     */
    const val EVENT_ORIGIN_WINDOW_SHOW = 1710000L
    const val EVENT_FEATURE_WINDOW_SHOW = 1710001L
    const val EVENT_CLICK_AND_OTHER = 1710002L
    const val EVENT_ORIGIN_DRAW_GONE = 1710003L
    const val EVENT_ORIGIN_SHAKE_SHOW = 1710004L
    const val EVENT_ACTIVITY_JUMP = 1710005L
    const val EVENT_GET_GIFT = 1710006L
    const val EVENT_GET_SALE = 1710007L
    const val EVENT_EXIT_SHOW = 1710008L
    const val EVENT_EXIT_JUMP = 1710009L
    const val EVENT_ADVERTISE_RECEIVE = 1710010L
    const val EVENT_ADVERTISE_SHOW = 1710011L
    const val EVENT_ADVERTISE_CLICK = 1710012L
    /**
     * Path-style string values for event payloads.
     */
    const val EVENT_VALUE_MINE = "/gb/my"
    const val EVENT_VALUE_MY_SALE = "/gb/my/coupon"
    const val EVENT_VALUE_MY_GIFT = "/gb/my/gift"
    const val EVENT_VALUE_MY_BOOK = "/gb/my/subscribe"
    const val EVENT_VALUE_MORE_SALE = "/gb/coupon/more"
    const val EVENT_VALUE_ALL_SALE = "/gb/coupon"
    const val EVENT_VALUE_ALL_GIFT = "/gb/gift"
    const val EVENT_VALUE_USER = "/gb/userProtocol"
    const val EVENT_VALUE_PRIVATE = "/gb/privateProtocol"
    const val EVENT_VALUE_FEEDBACK = "/gb/feedback"
    const val EVENT_VALUE_PAY_HISTORY = "/gb/my/consume"
    const val EVENT_VALUE_ACTIVITY = "/gb/benefit"
    /**
     * JSON keys for payloads; every builder below fills EVENT_KEY_PKG with AppGlobals.channelName
     * before adding anything else.
     */
    const val EVENT_KEY_ACTIVITY_ID = "banner_id"
    const val EVENT_KEY_GIFT_ID = "gift_id"
    const val EVENT_KEY_SALE_ID = "coupon_id"
    const val EVENT_KEY_PKG = "package"
    const val EVENT_KEY_ICON_URL = "icon_url"
    const val EVENT_KEY_TITLE = "title"
    /**
     * Integer content type codes from 0 to 2.
     */
    const val EVENT_VALUE_ADVERTISE_HUGE = 0
    const val EVENT_VALUE_ADVERTISE_ARTICLE = 1
    const val EVENT_VALUE_ADVERTISE_MARQUEE = 2
    const val EVENT_KEY_ADVERTISE_TYPE = "content_type"
    const val EVENT_KEY_ADVERTISE_ID = "content_id"
    const val EVENT_VALUE_EXIT_REQUEST = "/gb/logout"
    const val EVENT_VALUE_EXIT_CONFIRM = "/gb/logout/confirm/cancel"
    const val EVENT_VALUE_EXIT_CANCEL = "/gb/logout/cancel"
    /**
     * Integer codes from 0 to 2, kept beside the exit path values above.
     */
    const val EVENT_VALUE_EXIT_EMPTY = 0
    const val EVENT_VALUE_EXIT_SINGLE = 1
    const val EVENT_VALUE_EXIT_MULTIPLE = 2
    const val EVENT_VALUE_HUGE_NO_MORE = "/banner/never_remind"

    /**
     * Logging is switched off before init runs, and the remaining flags are applied on the object
     * returned by init.
     */
    fun init(application: Application) {
        BsAnalyticsConfigure.getInstance(application).setLogEnable(false)
            .init(application) //初始化Analytics
            .setHasUserProtocal(true) //true时，收集imei，MAC等隐私敏感数据，false则不收集
            .setTrackEnable(true) //自动采集的总开关，true开启，false关闭
            .setImeiEnable(true) //自动采集时使用。true时，收集imei，false则不收集
            .setPageAutoTrackEnable(false) //自动采集的Activity页面采集。true开启，false关闭
            .setWidgetAutoTrackEnable(false) //自动采集的Widget采集。true开启，false关闭
    }

    /**
     * 创建事件
     */
    fun onEvent(eventId: Long, info: String) {
        // Takes no context parameter, so AppGlobals.application must already be available when an
        // event is sent.
        BsEventAgent.getInstance(AppGlobals.application).onEvent(eventId, info)
    }

    /**
     * Same as onEvent, except that startTime is forwarded to the agent as a third argument.
     */
    fun onEventIncludeTime(eventId: Long, info: String, startTime: Long) {
        BsEventAgent.getInstance(AppGlobals.application).onEvent(eventId, info, startTime)
    }

    /**
     * Example: with channelName "abc" the result is {"package":"abc"}; on JSONException it stays
     * "".
     */
    fun getPackageString(): String {
        var result = ""
        try {
            val `object` = JSONObject()
            `object`.put(EVENT_KEY_PKG, AppGlobals.channelName)
            result = `object`.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        showLog(result)
        return result
    }

    /**
     * click is stored under icon_url, and title is added only when it is non-empty, so the default
     * argument leaves title out; click "u" with no title gives {"package":…,"icon_url":"u"}.
     */
    fun getClickAndTitle(click: String, title: String = ""): String {
        var result = ""
        try {
            val `object` = JSONObject()
            `object`.put(EVENT_KEY_PKG, AppGlobals.channelName)
            `object`.put(EVENT_KEY_ICON_URL, click)
            if (title.isNotEmpty())
                `object`.put(EVENT_KEY_TITLE, title)
            result = `object`.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        showLog(result)
        return result
    }

    /**
     * Adds one pair beside package; if key is "package", the second put overwrites the channel
     * name.
     */
    fun getSingleAndPackage(key: String, value: Any): String {
        var result = ""
        try {
            val `object` = JSONObject()
            `object`.put(EVENT_KEY_PKG, AppGlobals.channelName)
            `object`.put(key, value)
            result = `object`.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        showLog(result)
        return result
    }

    /**
     * Entries are put in map iteration order after package, so an entry keyed "package" replaces
     * the channel name, and an empty map gives the same text as getPackageString.
     */
    fun getMultiplePackage(map: Map<String, Any>): String {
        var result = ""
        try {
            val `object` = JSONObject()
            `object`.put(EVENT_KEY_PKG, AppGlobals.channelName)
            for (mutableEntry in map) {
                `object`.put(mutableEntry.key, mutableEntry.value)
            }
            result = `object`.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        showLog(result)
        return result
    }

    private fun showLog(content: String) {
    }
}
