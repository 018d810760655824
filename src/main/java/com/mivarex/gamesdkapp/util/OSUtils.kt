package com.mivarex.gamesdkapp.util

/**
 * The vendor ROM the device runs, read once from the system properties.
 */
object OSUtils {

    enum class ROM { ColorOS, Other }

    @JvmField
    val romType: ROM = getROMInfo()

    /**
     * ColorOS sets ro.build.version.opporom; any other build counts as Other.
     */
    @JvmStatic
    fun getROMInfo(): ROM {
        val version = try {
            val clazz = Class.forName("android.os.SystemProperties")
            clazz.getMethod("get", String::class.java).invoke(null, "ro.build.version.opporom") as? String
        } catch (e: Exception) {
            null
        }
        return if (version.isNullOrEmpty()) ROM.Other else ROM.ColorOS
    }
}
