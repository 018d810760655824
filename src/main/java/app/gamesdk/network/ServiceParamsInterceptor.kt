/*
 * Adds service headers to each request: first every entry from a map built by SignInterceptor2,
 * then the fixed AppID, TimeStamp and Model headers. The timestamp passed in at construction goes
 * to both SignInterceptor2 and the TimeStamp header.
 */
package app.gamesdk.network

import android.os.Build
import com.mivarex.gamesdkapp.WindowApplication
import okhttp3.Interceptor
import okhttp3.Response

/**
 * timeStamp is fixed per instance, so all requests through it share one value.
 */
class ServiceParamsInterceptor(private val timeStamp: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        // addHeader appends rather than replaces, so a key that collectHeaders already set gets a
        // second value below.
        val paramsMap =
            SignInterceptor2("YOUR_SERVICE_APP_ID", timeStamp).collectHeaders(WindowApplication.app)
        for (entry in paramsMap) {
            val key = entry.key
            val value = entry.value
            requestBuilder.addHeader(key, value)
        }
        // These are added after the map entries, so they are appended even if the map already
        // holds the same keys.
        requestBuilder.addHeader("AppID", "YOUR_APP_ID")
        requestBuilder.addHeader("TimeStamp", timeStamp)
        requestBuilder.addHeader("Model", Build.MODEL)

        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }

}
