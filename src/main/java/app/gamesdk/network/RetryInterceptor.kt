/*
 * Sends a request through the rest of the chain and resends it while the response is unsuccessful,
 * up to maxRetries more times, sleeping 200 ms between attempts. An IOException on any attempt
 * ends the loop with an IOException saying request failed. Each failed response is closed before
 * the next attempt, and when every retry fails the last response is swapped for one with code
 * -100000 whose message carries the last code and message.
 */
package app.gamesdk.network

import app.util.SdkUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

internal class RetryInterceptor(mMaxRetryCount: Int, mRetryInterval: Long) : Interceptor {
    // 最大重试次数
    private val maxRetries // 最大重试次数

            : Int = mMaxRetryCount

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request() //获取request

        //第1次请求
        var response: Response = this.proceedRequest(chain, request) ?: throw IOException("request failed")

        // Example: with maxRetries 2 and three failures, the loop runs twice and retryNum ends at
        // 2, so the check below replaces the response; with maxRetries 0 the loop is skipped and a
        // single failure is replaced at once.
        var retryNum = 0
        // 请求失败时重试，每次间隔 200ms，最多重试 maxRetries 次
        while (!response.isSuccessful && retryNum < maxRetries) {
            SdkUtils.logInfoService("intercept: " + retryNum + "  " + response.isSuccessful + " code: " + response.code() + " msg: " + response.message())
            try {
                Thread.sleep(200)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // Closing frees the previous body and its connection before the chain is called again.
            response.close()
            response = this.proceedRequest(chain, request) ?: throw IOException("request failed")
            retryNum++
        }

        if (retryNum == maxRetries && !response.isSuccessful) {
            SdkUtils.logDebugService("intercept: retry failed $maxRetries times!")

            val builder: Response.Builder = Response.Builder()
            builder.code(-100000)
            builder.message("retry failed! exception: " + response.code() + " , " + response.message())
            response = builder.build()
        }

        return response
    }

    /**
     * Prints an IOException and returns null instead, so the exception the caller throws carries
     * only its own message.
     */
    private fun proceedRequest(chain: Interceptor.Chain, request: Request): Response? {
        try {
            val response: Response = chain.proceed(request)
            return response
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
}
