/*
 * Fetches the game service system config for an app id and keeps the latest result in memory.
 * requestConfig returns early when a config is already cached for that id and its last request
 * time is under five minutes old; otherwise it stamps the time and launches a coroutine calling
 * the service repository. Success stores the data in configCache and in ServiceConfigCache, also
 * as its default config; an error resets the stamp to zero so the next call is not held back.
 */
package com.mivarex.gamesdkapp.util

import app.config.cache.ServiceConfigCache
import app.di.DataRepositories
import app.net.http.SystemUtils
import app.permission.AppGlobals
import com.mivarex.gamesdkapp.cache.ServiceSystemConfigInfo
import com.mivarex.gamesdkapp.data.Result
import com.mivarex.gamesdkapp.data.SystemConfigReq
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/**
 * Game SDK 获取 GCsystemConfig 接口
 */
object ServiceSystemConfig {
    val configCache = ConcurrentHashMap<String, ServiceSystemConfigInfo?>()
    private val lastRequestTimes = ConcurrentHashMap<String, Long>()
    /**
     * Five minutes in milliseconds, 300000. Example: a cached id asked for at t and again at
     * t+120000 returns early; at t+300000 it is fetched again.
     */
    private const val REQUEST_INTERVAL = 5 * 60 * 1000

    @JvmStatic
    fun requestConfig(appId: String?, sharkChannel: String) {
        if (appId.isNullOrEmpty()) {
            return
        }

        val currentTime = System.currentTimeMillis()
        // abs keeps the throttle working if the system clock moves backwards.
        if (configCache[appId] != null && abs(currentTime - (lastRequestTimes[appId] ?: 0L)) < REQUEST_INTERVAL) {
            return
        }

        lastRequestTimes[appId] = System.currentTimeMillis();
        GlobalScope.launch {
            when (
                val result = DataRepositories
                    .getServiceRepository(AppGlobals.application)
                    .getSystemConfig(sharkChannel, SystemConfigReq(appId, SystemUtils.getGameServiceVersionCode(AppGlobals.application)))
            ) {
                is Result.Success -> {
                    lastRequestTimes[appId] = System.currentTimeMillis()
                    configCache[appId] = result.data
                    ServiceConfigCache
                        .InstanceHolder.instance
                        .apply {
                            this.configs[appId] = result.data
                            this.defaultConfig = result.data
                        }
                }
                is Result.Error -> {
                    lastRequestTimes[appId] = 0
                }
            }

        }
    }
}
