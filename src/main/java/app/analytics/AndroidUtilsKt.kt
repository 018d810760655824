/*
 * Top-level helpers that read device and app state through the global application object or a
 * passed Context: dark mode, clipboard, date and number formatting, package lookup, screen width
 * and string resources. Two of them obtain an IMEI and hand it to an encryption call. The lookups
 * catch their own exceptions and fall back to an empty string or null instead of throwing.
 */
package app.analytics

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.permission.AppGlobals
import app.util.SdkUtils
import com.mivarex.deviceinfosdk.EncryptUtils
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * to check the dark mode
 */
fun isDarkMode(resources: Resources): Boolean =
	Configuration.UI_MODE_NIGHT_YES == resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK


/**
 * Puts the text on the system clipboard as plain text with an empty label, replacing whatever clip
 * was there.
 */
fun copyToClipboard(context: Context, text: String) {
	val clipData = ClipData.newPlainText("", text)
	val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
	clipboard.setPrimaryClip(clipData)
}

fun formatDate(date: Long): String? {
	// A new formatter is made on each call, so no SimpleDateFormat state is shared. It uses the
	// default locale and time zone, so the same millis can fall on a different day on another
	// device.
	val format = SimpleDateFormat("yyyy年MM月dd日")
	return format.format(Date(date))
}

/**
 * 获取imei2
 */
fun getImei2(): String {
	try {
		val app = AppGlobals.application
		val context = app.applicationContext
		// The IMEI is read from slot 0 only on Android 10 and above, and only when the privileged
		// phone-state permission is granted. Otherwise the SdkUtils value is returned.
		val hasPermission = ContextCompat.checkSelfPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE")
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && hasPermission == PackageManager.PERMISSION_GRANTED) {
			(AppGlobals.application.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.apply {
				return getImei(0)
			}
		}
		return SdkUtils.deviceImei
	} catch (e: Exception) {
		e.printStackTrace()
		// Any exception, including a refused telephony call, yields an empty string.
		return ""
	}
}

fun encryptImei(imei: String, appid: String = "YOUR_APP_ID"): String {
	return EncryptUtils.getBsEncryptString(imei, appid)
}

fun Float.formatNumber(): String? {
	// Values of 1 or more are truncated to a whole number, and smaller ones get two decimals: 2.7f
	// gives "2" and 0.456f gives "0.46". Negative values also take the second branch, so -3.2f
	// gives "-3.20".
	return if (this >= 1) {
		this.toInt().toString()
	} else {
		DecimalFormat("0.00").format(this)
	}
}

fun getPackageInfo2(packageName: String): PackageInfo? {
	// Both an empty name and a package that is not installed give null.
	if (TextUtils.isEmpty(packageName)) {
		return null
	}
	var packInfo: PackageInfo? = null
	try {
		packInfo = AppGlobals.application.packageManager.getPackageInfo(packageName, 0)
	} catch (e: PackageManager.NameNotFoundException) {
		e.printStackTrace()
	}
	return packInfo
}

fun getScreenWidth(context: Context): Int =
	context.resources?.displayMetrics?.widthPixels ?: 0

fun getAppString(@StringRes stringId: Int): String {
	return AppGlobals.application.getString(stringId)
}
