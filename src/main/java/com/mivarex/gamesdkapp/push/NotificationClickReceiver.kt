package com.mivarex.gamesdkapp.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.net.http.JsonUtils
import app.net.http.SystemUtils
import app.util.SdkUtils
import com.mivarex.gamesdkapp.data.NotifyPushMsgBean

/**
 * Receives the click on a push notification; "data" carries the pushed message, whose link is opened.
 */
class NotificationClickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val data = intent.getStringExtra("data") ?: return
        val msg = JsonUtils.fromJson(data, NotifyPushMsgBean::class.java)?.msgValue
        SdkUtils.logInfoService("NotificationClickReceiver onReceive: $msg")
        if (!msg?.url.isNullOrEmpty()) {
            SystemUtils.openUrl(context, msg?.url)
        }
    }
}
