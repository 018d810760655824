/*
 * Application subclass that sets up the SDK singletons when the process starts. onCreate sets the
 * companion `app` first, because the startup task, the push registration and ToastHandler read it.
 * It then runs device-ID init, crash reporting, startup tasks, notification channels, analytics,
 * push registration and identifier tagging, and registers lifecycle tracking last.
 * onConfigurationChanged compares uiMode with the value saved in onCreate and destroys every
 * BSWindowManager window when it differs.
 */
package com.mivarex.gamesdkapp

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.analyticssdk.BsAnalyticsConfigure
import com.mivarex.gamesdkapp.base.BSWindowManager
import com.mivarex.gamesdkapp.task.TaskDispatcher
import com.tencent.bugly.crashreport.CrashReport
import app.sdk.util2.SdkLogger
import app.config.cache.ServiceConfigCache
import app.floatview.FloatViewManager
import app.popup2.PopupManager
import app.push.PushHolder
import app.push.model.PushData
import app.core.SdkWindowManager
import app.util.SdkUtils
import app.core.sdk.client.event.EventDispatcher
import lib.game.user.IdHolder
import app.permission.ActivityTracker
import app.permission.AppGlobals
import app.login2.AccountRegistry
import app.login2.BinderCache
import app.login2.ServiceLogicHandler
import component.call.ComponentCallImpl
import app.state.AppState
import app.tracking.StatsReporter
import app.startup.PrioritizedTask
import app.startup.WeiboSdkInitTask
import app.base2.SharkAppStateWatcher
import app.analytics.DeviceUtils
import app.analytics.getImei4
import com.blankj.utilcode.util.LogUtils as Logger

class WindowApplication : Application() {

    /**
     * 处理Toast消息的Handler。
     */
    val handler = Handler(Looper.myLooper()!!, ToastHandler())

    companion object {
        @JvmStatic
        lateinit var app: WindowApplication

        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var appStateWatcher: SharkAppStateWatcher

        @JvmField
        val activities: MutableList<Activity> = mutableListOf()

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val changeMode = newConfig.uiMode
        // The baseline is set from resources in onCreate, so only a real uiMode change, such as a
        // night-mode flip, tears down all windows.
        if (AppGlobals.uiMode != changeMode) {
            AppGlobals.uiMode = changeMode
            BSWindowManager.getInstance().destroyAll()
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Must come first, because WeiboSdkInitTask, app.startService and ToastHandler below all
        // use `app`.
        app = this

        System.loadLibrary("msaoaidsec")
        // When Updater's onFinish runs, it merges the collected device info into DeviceInfoStore.
        DeviceUtils.init(applicationContext, Updater())

        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        CrashReport.setIsDevelopmentDevice(applicationContext, false)

        // 按优先级排序后分发启动任务
        val dispatcher = TaskDispatcher.instance
        val tasks = ArrayList<PrioritizedTask>()
        tasks.add(WeiboSdkInitTask(app))
        // sort() uses PrioritizedTask's natural ordering, so the sorted list fixes the order in
        // which tasks are posted or submitted.
        tasks.sort()
        for (task in tasks) {
            if (task.isDeferred()) {
                dispatcher.mainHandler.post(task)
            } else {
                dispatcher.executor.execute(task)
            }
        }

        // Each guard keeps an existing instance and creates one only when none has been set.
        if (BinderCache.INSTANCE == null) {
            BinderCache.INSTANCE = BinderCache(this)
        }
        if (AccountRegistry.instance == null) {
            AccountRegistry.instance = AccountRegistry(this)
        }

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        val id = "normal"
        val name = "普通通知"
        val description = "普通通知"
        // Notification channels exist only from API 26 (O), so older devices skip this block.
        // Channel "normal" uses default importance.
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
            mChannel.description = description
            manager.createNotificationChannel(mChannel)
        }

        // Forces light mode for the whole app, whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        AppGlobals.application = this

        Log.d("application", "window application on create")

        BsAnalyticsConfigure
            .getInstance(this)
            .setLogEnable(false)
            .init(this)
            .setHasUserProtocal(true)
            .setTrackEnable(true)
            .setImeiEnable(true)
            .setPageAutoTrackEnable(false)
            .setWidgetAutoTrackEnable(false)

        // This is the reference value that onConfigurationChanged compares against.
        AppGlobals.uiMode = resources.configuration.uiMode

        SdkUtils.setApplication(this)

        // 向推送服务注册本应用
        val appConfig = PushHolder()
        AppState.appConfig = appConfig
        val appName = "YOUR_PUSH_APP_ID"
        if (appConfig.data == null) {
            appConfig.data = PushData()
        }
        appConfig.data!!.content = appName
        val intent = Intent()
        intent.action = "com.mivarex.push.service.PushService.action_app_reg"
        intent.setPackage("com.mivarex.push")
        intent.putExtra("appid", appName)
        intent.putExtra("appid", appName)
        intent.putExtra("appsdk_version", "2.1_20201117")
        val pkgName = packageName
        val basePackageName = pkgName ?: packageName
        Log.d(
            "PushS.PushMiniClient",
            ".register() pkgName:" + basePackageName + "|appid:" + appName + "," + "2.1_20201117"
        )
        intent.putExtra("pkgName", basePackageName)
        app.startService(intent)

        AppState.notificationManager =
            app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationManager = AppState.notificationManager!!
        // A second channel "6" with high importance, lights on and no badge. Like the first, it is
        // created only on O and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel("6", "Game_Service_Push", NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(true)
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
        }

        Logger.getConfig().setLogSwitch(false)
        SdkLogger.fallbackContext = app.applicationContext.applicationContext
        // The getImei4 value is passed to the window, popup, id-holder and float-view managers.
        val logContent = getImei4()
        SdkWindowManager.getInstance().extraText = logContent
        PopupManager.getInstance().entryName = logContent
        IdHolder.setImei(logContent)
        FloatViewManager.InstanceHolder.INSTANCE.setTag(logContent)
        // This value is read only so that the instance gets created now.
        ServiceConfigCache.InstanceHolder.instance
        SdkWindowManager.getInstance()
            .pendingWindow = ComponentCallImpl(this)
        EventDispatcher.DispatcherHolder.instance.listener = StatsReporter()

        ServiceLogicHandler.init(this)
        // The lateinit field must be assigned before startWatch is called on it.
        appStateWatcher = SharkAppStateWatcher(this)
        appStateWatcher.startWatch()

        ARouter.init(this)

        // Application.onCreate runs before any activity is created, so the tracker sees every
        // activity.
        registerActivityLifecycleCallbacks(ActivityTracker())
    }

    class ToastHandler : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // 10001：显示Toast消息
            if (msg.what == 10001) {
                // msg.obj must be a String, or the cast throws ClassCastException. Returning false
                // lets the Handler go on to its own handleMessage, which does nothing here.
                Toast.makeText(app, msg.obj as String, Toast.LENGTH_SHORT).show()
            }
            return false
        }
    }
}
