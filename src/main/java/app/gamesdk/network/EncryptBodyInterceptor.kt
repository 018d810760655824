/*
 * Replaces each request body with an encrypted form before it is sent. The body is read as UTF-8
 * text and passed with the app id, the fixed timestamp and the device model to
 * SdkUtils.encryptBody. The result becomes a new body with the original content type and the same
 * HTTP method. If there is no body, or any step throws, the request goes on unchanged.
 */
package app.gamesdk.network

import app.info.DeviceInfoStore
import app.util.SdkUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class EncryptBodyInterceptor(
    val appId: String,
    val timeStamp: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        // The original content type is kept when present; otherwise the encrypted body is labelled
        // application/json.
        val contentType = request.body()?.contentType()?.let {
            return@let it
        } ?: let {
            return@let MediaType.parse("application/json")
        }

        // Replace the request body with its encrypted form, keeping the content type
        try {
            val requestBody = request.body()
            // Requests without a body, such as most GETs, are passed through without encryption.
            if (requestBody != null) {
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                val token = SdkUtils.encryptBody(
                    buffer.readUtf8(),
                    appId, timeStamp,
                    DeviceInfoStore.DeviceInfoHolder.INSTANCE.model
                )
                val newRequestBody = RequestBody.create(contentType, token)
                // method() is only reached after encryption succeeds, so a failure above leaves
                // the builder holding the original body.
                requestBuilder.method(request.method(), newRequestBody)
                SdkUtils.logDebugService("encryptBody : $token")
            }
        } catch (e: Exception) {
            // The exception is only printed, so on failure the plain body is sent rather than the
            // call failing.
            e.printStackTrace()
        }
        val newRequest: Request = requestBuilder.build()
        return chain.proceed(newRequest)
    }

}
