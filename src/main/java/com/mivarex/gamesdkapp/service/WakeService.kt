/*
 * Puts the process in the foreground for a moment. On creation it sets BSWindowManager's state to
 * -1, registers a high-importance notification channel, shows a notification through
 * startForeground and asks at once to stop. onStartCommand also stops the service and returns
 * START_NOT_STICKY, and onDestroy removes the notification. Binding is refused.
 */
package com.mivarex.gamesdkapp.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.base.BSWindowManager

class WakeService : Service() {
    //onCreate方法在创建service时调用
    override fun onCreate() {
        super.onCreate()
        BSWindowManager.getInstance().state = -1
        val sChannelId = "id"
        val sChannelName = "app"
        val importance = NotificationManager.IMPORTANCE_HIGH
        // Creating a channel whose id already exists does not add a second channel, so repeated
        // creations reuse "id".
        val notificationChannel = NotificationChannel(sChannelId, sChannelName, importance)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //注册
        notificationManager.createNotificationChannel(notificationChannel)
        // The builder is given the channel explicitly, because on Android 8 and later a
        // notification without a channel is not shown.
        val notification = Notification.Builder(this)//创建通知
                .setChannelId(sChannelId)
                .setTicker("Nature")
                .setSmallIcon(R.mipmap.img_icon)
                .setContentTitle("游戏框架")
                .setContentText("游戏框架")
                .build()
        // startForeground comes before stopSelf so the service has entered the foreground, as the
        // system expects, before it stops.
        startForeground(1, notification)
        stopSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the notification shown in onCreate.
        stopForeground(true)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        //START_STICKY：如果service进程被kill掉，保留service的状态为开始状态，但不保留递送的intent对象。随后系统会尝试重新创建service，由于服务状态为开始状态，所以创建服务后一定会调用onStartCommand(Intent,int,int)方法
        //START_NOT_STICKY：在执行完onStartCommand后，服务被异常kill掉，系统不会自动重启该服务
        //START_REDELIVER_INTENT：在执行完onStartCommand后，服务被异常kill掉，系统会自动重启该服务，并将Intent的值传入
        stopSelf()
        return START_NOT_STICKY
    }

}
