package com.mivarex.gamesdkapp.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.login2.ServiceLogicHandler
import app.util.SdkUtils
import com.mivarex.gamesdkapp.sdk.GameCenterSDKImpl
import com.mivarex.gamesdkapp.sdk.GameWindowInterfaceImpl

/**
 * 游戏绑定的登录/支付服务：action 为 GameWindowInterface 时返回 GameWindowInterfaceImpl，
 * 其余返回 IGameCenterSDK 的实现 GameCenterSDKImpl。
 */
class GameCenterSDKService : Service() {

    val tag = GameCenterSDKService::class.java.simpleName

    private lateinit var sdkBinder: GameCenterSDKImpl
    private lateinit var windowBinder: GameWindowInterfaceImpl

    override fun onCreate() {
        super.onCreate()
        SdkUtils.logDebugService("$tag onCreate")
        ServiceLogicHandler.init(applicationContext)
        sdkBinder = GameCenterSDKImpl(applicationContext)
        windowBinder = GameWindowInterfaceImpl(applicationContext)
    }

    override fun onBind(intent: Intent): IBinder {
        SdkUtils.logDebugService("$tag onBind: ${intent.action}")
        return if (ACTION_GAME_WINDOW == intent.action) windowBinder else sdkBinder
    }

    companion object {
        const val ACTION_GAME_WINDOW = "com.mivarex.gamesdkapp.GameWindowInterface"
    }
}
