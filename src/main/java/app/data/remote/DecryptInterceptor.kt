/*
 * OkHttp interceptor that decrypts the responses to non-GET requests. The request is sent
 * unchanged. The body of a successful response is then read as a string and passed, with appId and
 * the response's Timestamp header, to the Decryptor. The response is rebuilt with the result under
 * the original Content-Type. Requests whose URL contains an entry of
 * UrlFilterConfig.decryptSkipPaths, GET requests and unsuccessful responses come back exactly as
 * received.
 */
package app.data.remote

import android.util.Log
import crypto.strategy.Decryptor
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

class DecryptInterceptor(private val appId :String, private val mDecryptStrategy: Decryptor) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val rawRequest = chain.request()
        val url = rawRequest.url().toString()
        val shouldNotIntercept = UrlFilterConfig.decryptSkipPaths.find { it in url } != null
        return if (shouldNotIntercept || "GET" == rawRequest.method()) {
            Log.i("DecryptInterceptor", "intercept -- escape")
            chain.proceed(rawRequest)
        } else {
            val response = chain.proceed(rawRequest)
            if (response.isSuccessful) {
                val responseBuilder = response.newBuilder()
                // A response without a Content-Type header gets the JSON UTF-8 type for its
                // rebuilt body.
                val mediaType = response.header("Content-Type") ?: "application/json; charset=UTF-8"
                val token = response.header("Timestamp") ?: ""
                // string() consumes the original body, so the response has to be rebuilt with a
                // new body rather than returned as it is.
                val body = response.body()?.string() ?: ""
                // a body that fails to decrypt is replaced by an empty one
                val decryptBody = try {
                    mDecryptStrategy.decrypt(body, appId, token)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val newBody = ResponseBody.create(MediaType.parse(mediaType), decryptBody)
                responseBuilder.body(newBody)
                responseBuilder.build()
            } else {
                response
            }
        }
    }
}
