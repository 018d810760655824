/*
 * Adds app, time and device headers to each outgoing request and signs it. The body is copied into
 * a buffer and read as UTF-8 text, then NetworkClients.generateSign combines it with the timestamp
 * to produce the Sign header. The timestamp is fixed when the interceptor is built, so every
 * request sent through one instance carries the same TimeStamp value.
 */
package app.gamesdk.network

import android.os.Build
import android.util.Log
import com.mivarex.gamesdkapp.retrofit.NetworkClients
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class BodySignInterceptor(
    private val timeStamp: String,
    private val networkClients: NetworkClients
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        requestBuilder.addHeader("AppID", "YOUR_SIGN_APP_ID")
        requestBuilder.addHeader("TimeStamp", timeStamp)
        requestBuilder.addHeader("Model", Build.MODEL)
        var body = ""
        val buffer = Buffer()
        // Writing the body into a separate buffer leaves the request body itself unchanged for
        // chain.proceed.
        try {
            request.body()?.let {
                it.writeTo(buffer)
                body =  buffer.readUtf8()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.i("NetworkClients", "invalid body, ${e.message}")
        }
        // Sign is added after the body is read, because its value depends on the body text.
        val sign = NetworkClients.generateSign(networkClients, timeStamp, body)
        requestBuilder.addHeader("Sign", sign)
        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }

}
