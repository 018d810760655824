/*
 * Top-level helpers for device identity, package queries, clipboard and browser intents, screen
 * sizes and density conversion, date and price formatting, and network and night-mode checks. Many
 * helpers read AppGlobals.application instead of taking a Context, so that global must be set
 * before they are called. Errors from package lookups and IMEI reads are caught and become -1,
 * null or an empty string, so callers never see those exceptions.
 */
package com.mivarex.gamesdkapp.util

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

import com.mivarex.deviceinfosdk.EncryptUtils
import app.permission.AppGlobals
import com.blankj.utilcode.util.PhoneUtils

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

// 根据 Build.ID 前缀判断设备
val isMK: Boolean
    get() {
        // Logs Build.ID on every read; the result is true only for one of two case-sensitive
        // prefixes.
        Log.d("AppUtil", "isMK :" + Build.ID)
        return Build.ID.startsWith("KLEN") || Build.ID.startsWith("MOBS")
    }


fun isServiceRun(serviceName: String): Boolean {
    val mActivityManager =
        AppGlobals.application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // The service list is fetched twice: once for the logged count and again for the loop.
    Log.d("service", "service size:" + mActivityManager.getRunningServices(Int.MAX_VALUE).size)
    for (service in mActivityManager.getRunningServices(Int.MAX_VALUE)) {
        Log.d("service", "run:" + service.service.className + "----in name:" + serviceName)
        // Compares full class names exactly, so a short or simple name never matches.
        if (service.service.className == serviceName)
            return true
    }
    return false
}

fun clipText(context: Context, text: String) {
    val cm: ClipboardManager? =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Replaces the primary clip with a plain-text item that has an empty label.
    cm?.primaryClip = ClipData.newPlainText("", text)
}

fun value2String(id: Int) = AppGlobals.application.getString(id)


/**
 * 获取应用程序版本号
 */
fun getAppVersionCode(packageName: String): Int {
    // An empty name returns -1 without a lookup; an uninstalled package also ends at -1 through
    // the catch.
    if (TextUtils.isEmpty(packageName)) {
        return -1
    }
    try {
        val packInfo =
            AppGlobals.application.packageManager.getPackageInfo(packageName, 0)
        return packInfo?.versionCode ?: -1
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }

    return -1
}

/**
 * appid defaults to the APPID constant declared at the end of this file.
 */
fun encryptDeviceId(imei: String, appid: String = APPID) =
    EncryptUtils.getBsEncryptString(imei, appid)

fun deviceImei(): String {
    try {
        val permissionCheck = ContextCompat.checkSelfPermission(
            AppGlobals.application.applicationContext,
            "android.permission.READ_PRIVILEGED_PHONE_STATE"
        )
        // Reads slot 0 directly only on API 29 or higher with the privileged permission granted;
        // otherwise, or when the service is null, it falls back to PhoneUtils.getIMEI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && permissionCheck == PackageManager.PERMISSION_GRANTED) {
            val telephonyManager =
                AppGlobals.application.applicationContext.getSystemService(Context.TELEPHONY_SERVICE)
            if (telephonyManager != null) {
                return (telephonyManager as TelephonyManager).getImei(0)
            }
        }
        return PhoneUtils.getIMEI()
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}

fun openBrowser(context: Context, url: String) {
    val intent = Intent().apply {
        action = Intent.ACTION_VIEW
        data = Uri.parse(url)
    }
    // Starts the view intent only if some activity resolves it, so an unhandled URL does nothing
    // instead of throwing ActivityNotFoundException.
    if (intent.resolveActivity(context.packageManager) != null) {
        intent.resolveActivity(context.packageManager)
        context.startActivity(intent)
    }
}

/**
 * Returns 0 when resources or display metrics are null.
 */
fun screenWidth(context: Context) = context.resources?.displayMetrics?.widthPixels ?: 0

fun screenHeight(context: Context) = context.resources?.displayMetrics?.heightPixels ?: 0


fun dip2px(context: Context, dpValue: Float): Int {
    val scale = context.resources.displayMetrics.density
    // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10dp at density
    // 2.75 gives 27.5 + 0.5 = 28.
    return (dpValue * scale + 0.5f).toInt()
}

fun px2dip(context: Context, pxValue: Float): Int {
    val scale = context.resources.displayMetrics.density
    // Uses the same rounding in reverse: 28px at density 2.75 gives 10.18 + 0.5, which truncates
    // to 10.
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * 时间戳转换优惠券日期
 */
fun couponDate(time: Long): String? {
    // time is in epoch milliseconds and is formatted with the default locale and time zone; a new
    // formatter is built on each call.
    val sdf = SimpleDateFormat("yyyy年MM月dd日")
    val d = Date(time)
    return sdf.format(d)
}

/**
 * 格式化RMB
 */
fun formatRMB(rmb: Float): String? {
    // Values of 1 or more are truncated, so 12.9 gives "12"; anything below 1, including
    // negatives, keeps two decimals, so 0.5 gives "0.50".
    return if (rmb >= 1) {
        rmb.toInt().toString()
    } else {
        DecimalFormat("0.00").format(rmb)
    }
}

fun checkNetWork(): Boolean {
    val cm = AppGlobals.application.applicationContext.getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager
    // True only when an active network exists and its capabilities include internet; a missing
    // network or missing capabilities gives false.
    return cm.activeNetwork?.let {
        cm.getNetworkCapabilities(it)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            ?: false
    } ?: false
}

/**
 * 获取包信息
 */
fun getAppInfo(packageName: String): PackageInfo? {
    // Returns null for an empty name or an uninstalled package; flags 0 requests no extra detail.
    if (TextUtils.isEmpty(packageName))
        return null
    try {
        return AppGlobals.application.packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return null
}

/**
 * 检测是否是夜间模式
 */
fun checkNightMode(resources: Resources): Boolean {
    // Masks uiMode down to the night bits, so an undefined night mode reads as false.
    return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

fun getNavigationBarHeight(context: Context): Int {
    // getIdentifier returns 0 when the system dimen is absent, which gives a height of 0; a found
    // value is returned whether or not the bar is shown.
    return context.resources.getIdentifier("navigation_bar_height", "dimen", "android").let {
        if (it > 0) context.resources.getDimensionPixelSize(it) else 0
    }
}

/**
 * 检测miui全面屏
 */
fun isMiuiFullScreen(context: Context): Boolean =
    Settings.Global.getInt(
        context.contentResolver,
        "force_fsg_nav_bar",
        0
    ) != 0

/**
 * VIP type codes from 0 to 2.
 */
val TYPE_VIP_NO = 0
val TYPE_VIP_SMAIL = 1
val TYPE_VIP_BIG = 2

/**
 * Default appid used by encryptDeviceId.
 */
const val APPID = "YOUR_APP_ID"

/**
 * The Build.MODEL fallback applies only if PropertyUtils.get returns null; the empty default it is
 * given passes through unchanged.
 */
fun deviceType() = PropertyUtils.get("ro.boot.hw_boardname", "") ?: Build.MODEL
