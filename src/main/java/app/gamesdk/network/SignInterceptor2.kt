/*
 * Adds a Timestamp header and a set of signed headers to every outgoing request. collectHeaders
 * takes the first entry in SdkWindowManager's appEntries that matches: by pid against windowCode
 * when the manager has no appId, otherwise by appId. buildSignedHeaders gets a map from
 * SystemUtils.buildEncryptedParams using the secret, the entry's SDK version code and name, the
 * manager's extraText and the entry's appId, then adds BsChannel when one is set.
 */
package app.gamesdk.network

import android.content.Context
import android.text.TextUtils
import app.core.SdkWindowManager
import app.net.http.SystemUtils
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamesdkapp.WindowApplication
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.HashMap

class SignInterceptor2(secret:String, timeStamp: String) : Interceptor {

    private val secret:String = secret
    private val timeStamp:String = timeStamp

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val context = WindowApplication.app.applicationContext
        val header = collectHeaders(context)
        val originRequest = chain.request()
        // addHeader appends, while header() below replaces every value of a name, so a signed
        // header with a name already on the request ends up with only the signed value.
        val newBuilder = originRequest.newBuilder().addHeader("Timestamp", timeStamp)

        // 用签名参数覆盖同名请求头
        header.forEach { (name, value) -> newBuilder.header(name, value) }
        val newRequest = newBuilder.build()
        return chain.proceed(newRequest)
    }


    private fun buildSignedHeaders(
        context: Context,
        entry: SharkGameEntry
    ): Map<String, String> {
        val map = SystemUtils.buildEncryptedParams(
            context,
            secret,
            entry.sdkVersionCode.toString(),
            entry.sdkVersionName,
            SdkWindowManager.getInstance().extraText,
            entry.appId
        )
        // The channel is only added when non-empty; otherwise the map goes back as
        // buildEncryptedParams returned it.
        if (!TextUtils.isEmpty(SdkWindowManager.getInstance().bsChannel)) {
            val bsChannel = SdkWindowManager.getInstance().bsChannel
            map["BsChannel"] =  bsChannel
        }
        return map
    }

    fun collectHeaders(context: Context): Map<String, String> {
        if (SdkWindowManager.getInstance().appEntries != null) {
            val iterator =
                SdkWindowManager.getInstance().appEntries.values.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (TextUtils.isEmpty(SdkWindowManager.getInstance().appId)) {
                    if (entry.pid == SdkWindowManager.getInstance().windowCode) {
                        return buildSignedHeaders(context, entry)
                    }
                } else if (SdkWindowManager.getInstance().appId == entry.appId) {
                    return buildSignedHeaders(context, entry)
                }
            }
        }
        // Returned when there are no entries or none match. The outgoing request then keeps its
        // existing headers and gains no signed ones.
        return HashMap()
    }


}
