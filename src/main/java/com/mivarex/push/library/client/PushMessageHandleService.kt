/*
 * Runs queued push work on the IntentService worker thread, one intent at a time. Work comes from
 * the static taskQueue rather than from the delivered intent, which is only checked for null. A
 * dispatched push message is deduplicated over a one-day window through a timestamp map kept in
 * preferences. It is then shown as a notification (msgType 1) or used to open a VIP upgrade window
 * (msgType 2), and acknowledged to another package when it asks for a reply. Command results are
 * logged.
 */
package com.mivarex.push.library.client

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import app.core.SdkWindowManager
import app.util.SdkUtils
import app.config.cache.ServiceConfigCache
import app.state.AppState
import app.net.http.JsonUtils
import app.push.PushMessageReceiver
import app.push.model.PushData
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.WindowApplication
import com.mivarex.gamesdkapp.cache.ServiceSystemConfigInfo
import com.mivarex.gamesdkapp.data.BaseMsgBean
import com.mivarex.gamesdkapp.data.NotifyPushMsgBean
import com.mivarex.gamesdkapp.data.VipUpgradeBean
import com.mivarex.gamesdkapp.push.NotificationClickReceiver
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PushMessageHandleService : IntentService("PushMessageHandleService") {
    /**
     * Id of the channel created in onCreate for the foreground notification; notifications for
     * msgType 1 use a channel id taken from the message instead.
     */
    @JvmField
    var channelId: String = "Push"

    override fun onCreate() {
        super.onCreate()
        // From Android O a started service must go foreground soon after it starts, so a channel
        // is created and a bare notification posted with id 1 before any work runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                channelId,
                "Push",
                NotificationManager.IMPORTANCE_HIGH
            )
            nm.createNotificationChannel(channel)
            val notification = Notification.Builder(this, channelId).build()
            startForeground(1, notification)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        lateinit var taskIntent: Intent

        Log.d("PushS.PushMessageH", ".onHandleIntent()")
        if (intent == null) {
            Log.i("PushS.PushMessageH", ".onHandleIntent() intent is null")
            return
        }
        // Each call drains every task present, so a later intent may find the queue already empty
        // and do nothing.
        while (!taskQueue.isEmpty()) {
            val task: PushTask? = taskQueue.poll()
            if (task == null) {
                Log.i("PushS.PushMessageH", ".onHandleIntent() task is null")
                continue
            }
            // A task with no intent or no receiver ends the whole call, and any tasks still queued
            // wait for the next intent.
            taskIntent = task.intent ?: run {
                Log.i("PushS.PushMessageH", ".onHandleIntent() taskIntent is null")
                return
            }
            val action = taskIntent.action
            if (task.receiver == null) {
                Log.i("PushS.PushMessageH", ".onHandleIntent() receiver is null")
                return
            }
            Log.i("PushS.PushMessageH", ".onHandleIntent() action:$action")
            when (action) {
                "action_dispatch_push_message" -> {
                    val extraMessage = taskIntent.getSerializableExtra("extra_push_message")
                    // as? yields null for a missing extra or a value of another type; that case is
                    // logged below instead of being processed.
                    val message = extraMessage as? ThirdPushMsg
                    message?.let {
                        if (!TextUtils.isEmpty(it.mPassThroughData)) {
                            it.mPassThroughData?.let { passThroughData: String? ->
                                val tempKey: String = "push_${passThroughData.hashCode()}"
                                val mContext = WindowApplication.app
                                // Preferences hold a JSON object that maps each key to the millis
                                // at which it was last seen.
                                var jsonStr: String = SdkUtils.getPref(mContext,
                                    "sp_last_push_cached_key_map", "{\"\" : 0 }"
                                ) as String
                                var isOnDayAfter: Boolean = true
                                try {
                                    val jsonObject = JSONObject(jsonStr)
                                    val jsonArray: JSONArray? = jsonObject.names()
                                    if (jsonArray != null) {
                                        var containKey = false
                                        // One pass both judges this message and prunes the rest:
                                        // the matching key sets isOnDayAfter and is restamped with
                                        // the current time, while any other key older than a day
                                        // is dropped. Example: seen at T, then again at T+23h
                                        // gives false and restamps to T+23h, so a copy at T+25h is
                                        // also suppressed, being only 2h past the new stamp.
                                        for(i in 0 until jsonArray.length()) {
                                            val key = jsonArray.getString(i)
                                            val time: Long = jsonObject.getLong(key)
                                            if (key.equals(tempKey)) {
                                                isOnDayAfter = System.currentTimeMillis() >= (time + TimeUnit.DAYS.toMillis(1L))
                                                jsonObject.put(tempKey, System.currentTimeMillis())
                                                containKey = true
                                            } else {
                                                if (System.currentTimeMillis() - time > TimeUnit.DAYS.toMillis(
                                                        1L
                                                    )) {
                                                    jsonObject.remove(key)
                                                }
                                            }
                                        }
                                        // A key not yet in the map is stored with the current time
                                        // and isOnDayAfter stays true, so a first delivery is
                                        // handled.
                                        if (!containKey) {
                                            jsonObject.put(tempKey, System.currentTimeMillis())
                                        }
                                    }
                                    jsonStr = jsonObject.toString()
                                } catch (e: JSONException) {
                                    SdkUtils.logErrorService("put push cache key error : ${e.message}")
                                }
                                SdkUtils.putPref(
                                    mContext, "sp_last_push_cached_key_map", jsonStr)
                                SdkUtils.logInfoService(
                                    "PushManager parseMSG: " + tempKey + " now: " + System.currentTimeMillis() +
                                            " isOnDayAfter: " + isOnDayAfter
                                )
                                if (isOnDayAfter) {
                                    val msg: String? = it.mPassThroughData
                                    msg?.let {
                                        // Invalid JSON is logged and leaves only this inner let,
                                        // skipping the display step; the acknowledgement below
                                        // still runs.
                                        val jsonObject = try {
                                            JSONObject(it)
                                        } catch (e: JSONException) {
                                            SdkUtils.logErrorService("parse push msg error : ${e.message}")
                                            return@let
                                        }
                                        // opt returns the raw value, which is compared by equality
                                        // with the Int 1 or 2; any other value leads to no action.
                                        val msgType = jsonObject.opt("msgType")
                                        if (msgType == 1) {
                                            val msgBean: BaseMsgBean<*> = JsonUtils.fromJson(it, NotifyPushMsgBean::class.java)
                                            val notificationIntent: Intent =
                                                Intent(WindowApplication.app, NotificationClickReceiver::class.java)
                                            notificationIntent.putExtra("data", it)
                                            // Using the bean's hash as request code gives
                                            // different messages separate PendingIntents;
                                            // FLAG_UPDATE_CURRENT refreshes the extras of an equal
                                            // one and FLAG_ONE_SHOT lets it fire once.
                                            val intent: PendingIntent = PendingIntent.
                                            getBroadcast(
                                                WindowApplication.app,
                                                msgBean.hashCode(),
                                                notificationIntent,
                                                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                                            )
                                            // Channel id, title and text come from msgValue; a tap
                                            // sends the raw JSON to NotificationClickReceiver
                                            // through the data extra and dismisses the
                                            // notification.
                                            val notification: Notification =
                                                NotificationCompat.Builder(
                                                    WindowApplication.app, (msgBean.msgValue as NotifyPushMsgBean.SVipAuditPushMsgBean).channelId)
                                                    .setContentTitle((msgBean.msgValue as NotifyPushMsgBean.SVipAuditPushMsgBean).title)
                                                    .setContentText((msgBean.msgValue as NotifyPushMsgBean.SVipAuditPushMsgBean).desc)
                                                    .setWhen(System.currentTimeMillis())
                                                    .setPriority(NotificationCompat.PRIORITY_MAX)
                                                    .setSmallIcon(R.mipmap.ic_launcher)
                                                    .setContentIntent(intent)
                                                    .setAutoCancel(true).build()
                                            // No notification is posted when
                                            // AppState.notificationManager is null.
                                            AppState.notificationManager?.let {
                                                val statusBarNotifications: Array<StatusBarNotification> = it.activeNotifications
                                                SdkUtils.logInfoService("PushManager" + " statusBarNotifications size: " + statusBarNotifications.size)
                                                // Moves cacheVersion past any active notification id
                                                // equal to it, repeating until no active id matches.
                                                for (statusBarNotification: StatusBarNotification in statusBarNotifications) {
                                                    Log.i("PushManager", "notification id: " + statusBarNotification.id)
                                                    if (AppState.cacheVersion == statusBarNotification.id) {
                                                        AppState.cacheVersion = statusBarNotification.id + 1
                                                    }
                                                }
                                                // The while covers orders the for loop misses: with
                                                // active ids listed as 6 then 5 and cacheVersion 5,
                                                // the loop moves it to 6 and the while then moves it
                                                // to 7.
                                                while (statusBarNotifications.any { n -> n.id == AppState.cacheVersion }) {
                                                    AppState.cacheVersion += 1
                                                }
                                                if (AppState.cacheVersion > Int.MAX_VALUE) {
                                                    AppState.cacheVersion = 2
                                                }
                                                Log.i(
                                                    "PushManager", "current using id is " + AppState.cacheVersion
                                                )
                                                // Posting under an id no active notification uses
                                                // keeps earlier push notifications visible instead
                                                // of replacing them.
                                                it.notify(
                                                    AppState.cacheVersion, notification
                                                )
                                            }
                                        } else if (msgType == 2) {
                                            //收到升级会员消息
                                            val msgBean: BaseMsgBean<*> = JsonUtils.fromJson(it, VipUpgradeBean::class.java)
                                            // The upgrade window opens only when the config for
                                            // the current appId has isShowVipUpgrade set.
                                            val info: ServiceSystemConfigInfo = ServiceConfigCache.InstanceHolder.instance.getConfigOrDefault(
                                                SdkWindowManager.getInstance().appId)
                                            SdkUtils.logDebugService("PushManager" + " push vipUpgradeWindow isShowVipUpgrade: " + info.isShowVipUpgrade)
                                            if (info.isShowVipUpgrade) {
                                                // sharkId and vipLevel both come from the parsed
                                                // msgValue and are passed straight to
                                                // openVipUpgrade.
                                                val sharkId = (msgBean.msgValue as VipUpgradeBean.VipUpgrade).sharkId
                                                val vipLevel = (msgBean.msgValue as VipUpgradeBean.VipUpgrade).vipLevel
                                                SdkWindowManager.getInstance().openVipUpgrade(sharkId, vipLevel)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // This acknowledgement step runs for every valid message, whatever the
                        // outcome of the one-day dedupe above.
                        val pushData = PushData()
                        Log.d("PushS.PushMiniClient", ".hasReceivedMsg() pkgName:${packageName}|appid:${it.mMsgID},${it.mReplay}")
                        // Only messages with mReplay set are acknowledged.
                        if (!it.mReplay) {
                            return@let
                        }
                        // The explicit package targets a service in another app; the extras carry
                        // this app's package name and the message id.
                        val intent = Intent().apply {
                            this.action = "com.mivarex.push.service.PushService.action_app_received_msg"
                            `package` = "com.mivarex.push"
                        }
                        intent.putExtra("appid", pushData.content)
                        intent.putExtra("pkgName", packageName)
                        intent.putExtra("third_msg", it.mMsgID)
                        startService(intent)
                    }
                    if (message == null) {
                        Log.i("PushS.PushMessageH", ".invalid type ")
                        if (extraMessage != null) {
                            Log.i("PushS.PushMessageH", ".invalid type " + extraMessage.javaClass.name)
                        }
                    }
                }
                "action_notification_message_clicked" -> {
                    // The notification id defaults to 0 when the extra is absent.
                    val intExtra =
                        taskIntent.getIntExtra("extra_notification_id", 0)
                }
                "action_receive_command_result" -> {
                    val bundle: Bundle? = taskIntent.extras
                    // Missing extras end the whole call, leaving any other tasks queued.
                    bundle ?: run {
                        Log.i("PushS.PushMessageH", ".onHandleIntent() bundle is null")
                        return
                    }
                    val cmd = bundle.getString("extra_command")
                    // -1 marks an absent result; only 0 counts as success for regRsp.
                    val result = bundle.getInt("extra_command_result", -1)
                    Log.i("PushS.PushMessageH", ".onHandleIntent() cmd:$cmd|ret:$result")
                    when (cmd) {
                        "regRsp" -> {
                            // On success the registration id is read and logged.
                            if (result == 0) {
                                val regId = bundle.getString("extra_reg_id")
                                Log.i("PushS.PushMessageH", ".onHandleIntent() regID:$regId")
                            } else {
                                bundle.getString("extra_command_message")
                            }
                        }
                        else -> {
                            bundle.getString("extra_command_message")
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every instance and thread; the concurrent queue lets other threads add tasks
         * while the worker polls.
         */
        @JvmField
        var taskQueue: ConcurrentLinkedQueue<PushTask> = ConcurrentLinkedQueue<PushTask>()
    }

    /**
     * Pairs the intent to process with a receiver that is only checked for null here.
     */
    class PushTask(@JvmField var intent: Intent?, @JvmField var receiver: PushMessageReceiver?)
}
