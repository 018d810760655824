/*
 * Replaces the body of each successful response with the text returned by
 * EncryptUtils.getBsDecryptBody, called with the appId and timeStamp given at construction. The
 * body is buffered whole, read in the content type's charset (UTF-8 when none is declared) and
 * rebuilt with the same content type; unsuccessful responses, null bodies and any exception leave
 * the response as the chain returned it.
 */
package app.gamesdk.network

import com.blankj.utilcode.util.LogUtils as Logger
import com.mivarex.deviceinfosdk.EncryptUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import java.nio.charset.Charset

class BodyDecryptInterceptor(appId: String, timeStamp: String) : Interceptor {

    private val appId:String = appId
    private val timeStamp:String = timeStamp

    /**
    * 发送请求，成功时解密响应体
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var response = chain.proceed(request)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                try {
                    val source = body.source()
                    source.request(Long.MAX_VALUE) // Buffer the entire body.
                    val buffer = source.buffer()
                    var charset = Charset.forName("UTF-8")
                    val contentType = body.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(charset)
                    }
                    // Reading from a clone leaves the buffered bytes in place, so if decryption
                    // throws, the response returned below still has an unread body.
                    var str = buffer.clone().readString(charset)
                    str = EncryptUtils.getBsDecryptBody(str, appId, timeStamp)
                    val newBody = ResponseBody.create(contentType, str)
                    val newBuilder = response.newBuilder()
                    newBuilder.body(newBody)
                    response = newBuilder.build()
                } catch (e: Exception) {
                    Logger.e("解密异常====》$e")
                }
            } else {
                Logger.w("响应体为空")
            }
        }
        return response
    }
}
