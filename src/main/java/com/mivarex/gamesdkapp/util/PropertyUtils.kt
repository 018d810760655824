package com.mivarex.gamesdkapp.util

/**
 * Reads system properties (android.os.SystemProperties, reached by reflection).
 */
object PropertyUtils {

    /**
     * Returns def when the property is unset, and null when it cannot be read.
     */
    @JvmStatic
    fun get(key: String, def: String): String? {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            clazz.getMethod("get", String::class.java, String::class.java).invoke(null, key, def) as? String
        } catch (e: Exception) {
            null
        }
    }
}
