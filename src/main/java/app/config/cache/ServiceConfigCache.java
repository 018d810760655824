/*
 * Holds one process-wide map from non-empty string keys to ServiceSystemConfigInfo, reached
 * through InstanceHolder.instance. Callers use getConfig when a miss should give null, or
 * getConfigOrDefault when it should give a usable object.
 */
package app.config.cache;

import android.text.TextUtils;

import com.mivarex.gamesdkapp.cache.ServiceSystemConfigInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 客户端SDK配置缓存表
 */
public class ServiceConfigCache {

    /**
     * The instance is built when this holder class is first initialized, and the JVM runs that
     * initialization only once, so every caller shares one cache.
     */
    public static class InstanceHolder {
        public static final ServiceConfigCache instance = new ServiceConfigCache();
    }

    private ServiceConfigCache() {
        configs = new ConcurrentHashMap<>();
        defaultConfig = new ServiceSystemConfigInfo();
    }

    /**
     * Public and not final, so other code may replace or null it; both getters check for null
     * before reading it.
     */
    public ConcurrentHashMap<String, ServiceSystemConfigInfo> configs;
    public ServiceSystemConfigInfo defaultConfig;

    public ServiceSystemConfigInfo getConfig(String key) {
        // TextUtils.isEmpty catches both null and the empty string; this also keeps a null key
        // away from ConcurrentHashMap.get, which throws on null.
        if (configs == null || TextUtils.isEmpty(key))
            return null;
        return configs.get(key);
    }

    public ServiceSystemConfigInfo getConfigOrDefault(String key) {
        // Each miss returns a newly built ServiceSystemConfigInfo rather than defaultConfig, so
        // changes a caller makes to it are not kept in the map.
        if (configs == null || TextUtils.isEmpty(key))
            return new ServiceSystemConfigInfo();
        ServiceSystemConfigInfo info = configs.get(key);
        return info == null ? new ServiceSystemConfigInfo() : info;
    }
}
