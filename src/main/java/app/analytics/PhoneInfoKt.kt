/*
 * Exposes an IMEI lookup and a dp-to-pixel conversion to Java callers under the class name
 * PhoneInfoKt.
 */
@file:JvmName("PhoneInfoKt")

package app.analytics

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.util.SdkUtils
import com.mivarex.gamesdkapp.WindowApplication

fun getImei4(): String {
    try {
        val app = WindowApplication.app
        val context = app.applicationContext
        val hasPermission = ContextCompat.checkSelfPermission(
            context,
            "android.permission.READ_PRIVILEGED_PHONE_STATE"
        )
        // Same rule as getImei2, but through WindowApplication.app. It reads slot 0 on Android 10+
        // when the privileged phone-state permission is granted, and otherwise returns the
        // SdkUtils value. Any exception gives an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && hasPermission == PackageManager.PERMISSION_GRANTED) {
            (WindowApplication.app.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.apply {
                return getImei(0)
            }
        }
        return SdkUtils.deviceImei
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}

/**
 * 将dp值转换为px值，保证尺寸大小不变
 * @param context 上下文
 * @param dp dp值
 * @return px值
 */
fun dpToPx(context: Context, dp: Float): Int {
	val scale = context.resources.displayMetrics.density
	// Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 +
	// 0.5 = 28.
	return (dp * scale + 0.5f).toInt()
}
