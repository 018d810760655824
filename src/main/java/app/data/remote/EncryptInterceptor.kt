/*
 * OkHttp interceptor that encrypts the body of outgoing non-GET requests before they proceed. The
 * body is written into an okio Buffer and read back as UTF-8. It is then passed, with appId and
 * the request's Timestamp header, to the Encryptor. The result replaces the body under the same
 * method and content type. URLs containing an entry of UrlFilterConfig.encryptSkipPaths, and GET
 * requests, go through untouched.
 */
package app.data.remote

import android.util.Log
import com.blankj.utilcode.util.LogUtils as Logger
import crypto.strategy.Encryptor
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class EncryptInterceptor(private val appId :String,  private val mEncryptStrategy: Encryptor) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBody = originalRequest.body()
        val url = originalRequest.url().toString()
        val shouldNotIntercept = UrlFilterConfig.encryptSkipPaths.find{ it in url } !=null

        if (shouldNotIntercept || "GET" == originalRequest.method()) {
            Log.i("EncryptionInterceptor", "intercept -- escape")
            return chain.proceed(originalRequest)
        }

        // Falls back to JSON UTF-8 when the request has no body or the body has no content type.
        val mediaType = requestBody?.contentType() ?: MediaType.parse("application/json; charset=UTF-8")
        val token = originalRequest.header("Timestamp") ?: ""
        var bodyValue = ""
        var encryptBodyStr = ""
        try {
            val bufferedSink = Buffer()
            requestBody?.writeTo(bufferedSink)
            bodyValue = bufferedSink.readUtf8()
            encryptBodyStr = mEncryptStrategy.encrypt(bodyValue, appId, token)
            Logger.log(4, "OkHttp Request Info", "body length ${bodyValue.length}")
        } catch (e:Exception){
            e.printStackTrace()
            Log.d("EncryptionInterceptor", "invalid body, ${e.message}")
        }

        val newRequestBody = RequestBody.create(mediaType, encryptBodyStr)
        val requestBuilder = originalRequest.newBuilder()
        requestBuilder.method(originalRequest.method(), newRequestBody)
        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }

}
