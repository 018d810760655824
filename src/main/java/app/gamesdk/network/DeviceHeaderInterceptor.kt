/*
 * Stamps each request with app id, current time, device model and a device id that is kept across
 * app launches. The id is read from private SharedPreferences; on the first request, or whenever
 * the stored value is blank, a random UUID is created, saved and used.
 */
package app.gamesdk.network

import android.os.Build
import com.mivarex.gamesdkapp.WindowApplication
import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

/**
 * A single shared instance serves every client it is added to, so all of them send the same device
 * id.
 */
object DeviceHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        requestBuilder.addHeader("BsAppID", "YOUR_APP_ID")
        // Unlike the signing interceptors, this reads the clock on every request, so each call
        // gets its own timestamp.
        requestBuilder.addHeader("Timestamp", System.currentTimeMillis().toString())
        requestBuilder.addHeader("Model", Build.MODEL)
        // Reuse the stored device id; create and persist a new one when none is stored
        val sharedPreferences = WindowApplication.app.getSharedPreferences("BS_sp_device_id", 0)
        var deviceId = sharedPreferences.getString("bs_device_id", "") ?: ""
        // isBlank also treats a missing key as empty, because getString returns the supplied
        // default in that case.
        if (deviceId.isBlank()) {
            deviceId = UUID.randomUUID().toString()
            val editor = WindowApplication.app.getSharedPreferences("BS_sp_device_id", 0).edit()
            editor.putString("bs_device_id", deviceId)
            // apply writes to disk in the background, but the in-memory preferences update at
            // once, so the next request reads the new id.
            editor.apply()
        }
        requestBuilder.addHeader("DeviceID", deviceId)
        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }

}
