/*
 * When the device-identifier lookup finishes, merges DeviceUtils.getDeviceInfo() into the shared
 * DeviceInfoStore and may queue a CacheCheckTask on the thread pool.
 */
package com.mivarex.gamesdkapp

import app.info.CacheCheckTask
import app.info.DeviceInfoStore
import app.net.http.ThreadPoolUtil
import app.analytics.DeviceUtils

class Updater : DeviceUtils.OaidCallback {
    override fun onFinish() {
        // 将获取到的设备标识合并到缓存中，缓存非空时提交处理任务
        val store = DeviceInfoStore.DeviceInfoHolder.INSTANCE
        val params = DeviceUtils.getDeviceInfo()
        synchronized(store) {
            if (params.isNotEmpty()) {
                store.values.putAll(params)
            }
            // This check runs even when params was empty, so values cached earlier still trigger a
            // task.
            if (store.values.isNotEmpty()) {
                ThreadPoolUtil.getExecutor().submit(CacheCheckTask(store))
            }
        }
    }
}
