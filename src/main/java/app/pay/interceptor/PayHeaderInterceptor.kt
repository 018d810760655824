/*
 * Adds headers to each OkHttp request before it proceeds. The device id, model, OS release, and
 * the installed com.mivarex.pay version name and code go into a map. That map is serialized to
 * JSON, passed through encryptImei and sent as the pact header, beside the model and bs_app_id
 * headers.
 */
package app.pay.interceptor

import android.os.Build
import app.analytics.encryptImei
import app.analytics.getImei2
import app.analytics.getPackageInfo2
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import java.util.HashMap

class PayHeaderInterceptor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val secParamsMap: MutableMap<String, String> = HashMap()
        secParamsMap["deviceId"] = getImei2()
        secParamsMap["deviceType"] = Build.MODEL
        secParamsMap["rom"] = Build.VERSION.RELEASE
        secParamsMap["payServiceVersionName"] = getPackageInfo2("com.mivarex.pay")?.versionName?:""
        // API 28 and above read longVersionCode and older releases read the int versionCode. A
        // missing package yields "".
        val versionCode:String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getPackageInfo2("com.mivarex.pay")?.longVersionCode?.toString()?:""
        } else {
            getPackageInfo2("com.mivarex.pay")?.versionCode?.toString()?:""
        }

        secParamsMap["payServiceVersionCode"] = versionCode
        val secParamsString = JSONObject(secParamsMap).toString()
        val pact = encryptImei(secParamsString)
        val request =
            chain.request().newBuilder()
                .addHeader("pact", pact)
                .addHeader("model", Build.MODEL)
                .addHeader("bs_app_id", "YOUR_BS_APP_ID")
                .build()

        return chain.proceed(request)
    }

}
