/*
 * Collects device identifiers for analytics: build fields, an IMEI, a UDID and an OAID obtained
 * from the MSA SDK. init registers this object as the SDK listener. The SDK later calls onSupport,
 * which stores the support flag and the OAID and then calls the saved callback. getDeviceInfo
 * reads the stored oaid, so it includes that key only after onSupport has filled it.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.util.SdkUtils
import com.mivarex.gamesdkapp.WindowApplication
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object DeviceUtils : IIdentifierListener {

	/**
	 * 是否支持Oaid
	 */
	var supported = false

	/**
	 * Oaid
	 */
	var oaid: String? = null

	var callback: OaidCallback? = null

	/**
	 * Asks the MSA SDK for the device ids; onSupport receives them and then calls back.
	 */
	@JvmStatic
	fun init(context: Context, callback: OaidCallback) {
		// The callback is stored before InitSdk so that onSupport can reach it. A second init
		// replaces the first callback.
		this.callback = callback
		val code = MdidSdkHelper.InitSdk(context, true, this)
		SdkUtils.logInfoService("DeviceUtils MSA sdk init: $code")
	}

	@JvmStatic
	fun getImei3(): String {
		return try {
			// No permission check is made here. On Android 10+ with a telephony service, the
			// slot-0 IMEI or an empty string is returned and the SdkUtils fallback is not reached.
			// A SecurityException lands in the catch and also gives an empty string.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				(WindowApplication.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.let {
					val imei = it.getImei(0)
					if (TextUtils.isEmpty(imei)) {
						return ""
					}
					return imei
				}
			}
			SdkUtils.deviceImei ?: ""
		} catch (e: Exception) {
			e.printStackTrace()
			""
		}
	}

	@SuppressLint("MissingPermission")
	fun getDeviceInfo(): Map<String, Any> {
		val map = mutableMapOf<String, Any>()
		map["model"] = Build.MODEL
		map["device"] = Build.DEVICE
		map["brand"] = Build.BRAND
		map["manufacturer"] = Build.MANUFACTURER
		map["product"] = Build.PRODUCT
		map["display"] = Build.DISPLAY
		map["build_id"] = Build.ID
		map["version_release"] = Build.VERSION.RELEASE
		map["version_sdk_int"] = Build.VERSION.SDK_INT
		val imei = getImei3()
		// Identifiers that are absent are left out of the map rather than stored as empty strings.
		if (imei.isNotEmpty()) map["imei"] = imei
		val udid = app.net.http.DeviceInfo.getUdid(WindowApplication.app)
		if (udid.isNullOrEmpty().not()) {
			map["udid"] = udid.orEmpty()
		}
		if (oaid.isNullOrEmpty().not()) {
			map["oaid"] = oaid.orEmpty()
		}
		return map
	}

	fun readAssetText(context: Context, assetFileName: String?): String {
		try {
			context.assets.open(assetFileName!!).use {
				val buf = BufferedReader(InputStreamReader(it))
				val result = StringBuilder()
				// Every line read is followed by '\n', so CRLF files come back with LF only. A
				// null name throws from !! outside the IOException catch.
				do {
					val line = buf.readLine() ?: break
					result.append(line)
					result.append('\n')
				} while (true)
				return result.toString()
			}
		} catch (e: IOException) {
			SdkUtils.logErrorService("DeviceUtils loadPemFromAssetFile failed")
		}
		return ""
	}

	override fun onSupport(supplier: IdSupplier?) {
		// With a null supplier the callback is not invoked, so a caller waiting for onFinish hears
		// nothing.
		if (null == supplier) {
			SdkUtils.logErrorService("DeviceUtils supplier is null")
			return
		}
		supported = supplier.isSupported
		val limit: Boolean = supplier.isLimited

		// An empty OAID from the SDK falls back to the DeviceInfo value.
		oaid = if (supplier.oaid.isNullOrEmpty()) app.net.http.DeviceInfo.getOaid(WindowApplication.app) else supplier.oaid

		callback?.onFinish()
		SdkUtils.logInfoService("DeviceUtils MSA sdk isSupported: $supported limit: $limit")
	}

	interface OaidCallback {
		fun onFinish()
	}

}
