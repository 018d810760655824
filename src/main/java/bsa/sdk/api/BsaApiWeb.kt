/*
 * Runs the authorization exchange inside the host app. handleRequest turns a valid request into an
 * authorize URL and launches the caller's own activity with it. handleIntent checks the checksum
 * of a returned intent and routes the result to the profile fetcher's listener. handleUrl only
 * updates the app id, and no signature check or content provider is involved. appId, context and
 * callbackClass come from the LaunchConfig at construction.
 */
package bsa.sdk.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.login.UserProfileFetcher
import app.sdk.util.newBuilderFromString
import app.sdk.util2.SdkLogger
import com.mivarex.gamesdkapp.bsapi.EntryActivity
import java.util.Locale
import oauth.sdk.authcmd.AuthCmdRequest
import oauth.sdk.config.LaunchConfig
import oauth.sdk.result.ActivityLaunchIntent
import org.apache.http.NameValuePair
import org.apache.http.client.utils.URLEncodedUtils
import org.apache.http.message.BasicNameValuePair

class BsaApiWeb(config: LaunchConfig) : AuthCallback {

    @JvmField var appId = config.callerName
    @JvmField var context: Context = config.context
    /**
     * The activity that sendReq launches inside this package to show the authorize URL.
     */
    @JvmField var callbackClass = config.activityClass

    /**
     * Accepts any intent whose sender package is non-empty and whose checksum matches; there is no
     * token extra check. Otherwise it handles results as the external flow does: errCode -1
     * reports true, 0 passes the token, and any other code reports false.
     */
    override fun handleIntent(data: Intent, callback: AuthMarker): Boolean {
        try {
            val cmdContent = data.getStringExtra("_bsa_cmd_content")
            // sendVersion
            val sendVersion = data.getIntExtra("_bsa_cmd_sdkVersion", 0)
            // sender package name
            val appPkgName = data.getStringExtra("_bsa_cmd_appPackage")
            if (appPkgName == null || appPkgName.isEmpty()) {
                Log.e(TAG, "invalid argument")
                return false
            }
            // checkSum
            val checkSum = data
                .getByteArrayExtra("_bsa_cmd_checksum")
            val checkSumEta = SdkLogger.buildChecksum(cmdContent, sendVersion, appPkgName)
            if (!checkSumConsistent(checkSum, checkSumEta)) {
                Log.e(TAG, "checksum fail")
                return false
            }
            val cmd = data.getIntExtra("_bsapi_cmd_type", 0)
            Log.i(TAG, "handleIntent, cmd = $cmd")
            when (cmd) {
                1 -> {
                    val bundle = data.extras
                    val errCode = bundle.getInt("_bsapi_baseresp_errcode")
                    val errStr = bundle.getString("_bsapi_baseresp_errstr")
                    val respToken = bundle.getString("_bsapi_authcmd_resp_token")
                    val state = bundle.getString("_bsapi_authcmd_resp_state")
                    val url = bundle.getString("_bsapi_authcmd_resp_url")
                    // Any callback other than EntryActivity throws here, and the catch turns that
                    // into false.
                    val activity: Activity = callback as EntryActivity
                    Log.i("GameService.EntryActivity", "onResp: $errCode")
                    val fetcher = UserProfileFetcher.InstanceHolder.INSTANCE
                    when (errCode) {
                        -1 -> fetcher.listener?.onLoginState(true)
                        0 -> fetcher.listener?.onNickName(respToken)
                        else -> fetcher.listener?.onLoginState(false)
                    }
                    activity.finish()
                }
                else -> {
                    Log.e(TAG, "unknown cmd = $cmd")
                    return false
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "handleIntent fail, ex = " + e.message)
            return false
        }
    }

    override fun handleRequest(request: AuthCmdRequest): Boolean {
        if(request.isValid) {
            return sendReq(request)
        }else{
            Log.e(TAG, "sendReqCmd checkArgs fail")
            return false
        }
    }

    /**
     * Builds the authorize URL from appId and the request's optional scope, state and redirect
     * URI, then launches callbackClass in this app with the URL and the serialized request in one
     * bundle.
     */
    private fun sendReq(request: AuthCmdRequest): Boolean {
        Log.i(TAG, "sendReq, req type = 1")
        val bundle = Bundle()
        request.writeToBundle(bundle)
        val builder = StringBuilder().append(BsaWebConfig.authorizeUrl).append("?")
        val params = Bundle()
        params.putString("client_id", appId)
        params.putString("response_type", "code")
        params.putString("sdk_version", "6_1.8")
        if (!TextUtils.isEmpty(bundle.getString("_bsapi_authcmd_req_scope"))) {
            params.putString("scope", bundle.getString("_bsapi_authcmd_req_scope"))
        }
        if (!TextUtils.isEmpty(bundle.getString("_bsapi_authcmd_req_state"))) {
            params.putString("state", bundle.getString("_bsapi_authcmd_req_state"))
        }
        if (!TextUtils.isEmpty(bundle.getString("_bsapi_authcmd_req_redirect_uri"))) {
            params.putString("redirect_uri", bundle.getString("_bsapi_authcmd_req_redirect_uri"))
        }
        // getBoolean returns false when the key is absent, so skip_confirm is always sent as
        // "true" or "false".
        params.putString("skip_confirm", bundle.getBoolean("bsapi_authcmd_req_skip_confirm").toString())
        if (!params.containsKey("_locale")) {
            // Gives "language_country", for example "en_US", or just the language when the country
            // is empty; an empty result is left out.
            val locale: Locale? = Locale.getDefault()
            var localeName: String?
            if (locale == null) {
                localeName = null
            } else {
                localeName = locale.language
                val country = locale.country
                if (!TextUtils.isEmpty(country)) {
                    localeName = String.format("%s_%s", localeName, country)
                }
            }
            if (!TextUtils.isEmpty(localeName)) {
                params.putString("_locale", localeName)
            }
        }
        val pairs = ArrayList<NameValuePair>()
        // Empty keys or values are dropped, so an empty appId leaves client_id out. Parameters
        // follow the Bundle's key order, not the order in which they were put.
        for (key in params.keySet()) {
            val value = params.getString(key)
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                pairs.add(BasicNameValuePair(key, value))
            }
        }
        // URLEncodedUtils form-encodes each name and value as UTF-8 and joins the pairs with '&'
        // after the '?' added above.
        val url = builder.append(URLEncodedUtils.format(pairs, "UTF-8")).toString()
        bundle.putString("url", url)
        // keepCookies false travels with the URL to the launched activity.
        bundle.putBoolean("keepCookies", false)
        Log.i(TAG, "url\uff1a$url")
        val launchIntent = ActivityLaunchIntent()
        launchIntent.bundle = bundle
        launchIntent.content = newBuilderFromString("bsa://sendreq?appid=").append(appId).toString()
        launchIntent.targetPkgName = context.packageName
        launchIntent.targetClassName = callbackClass.name
        return SdkLogger.sendBsaCommand(context, launchIntent)
    }


    override fun handleUrl(newAppId: String?): Boolean {
        Log.d(TAG, "registerApp")
        // Only appId changes, and a null keeps the current one; the result is always true because
        // nothing is sent.
        if (newAppId!=null)appId = newAppId
        Log.d(TAG, "register app " + context.packageName)
        return true
    }

    companion object {
        private const val TAG = "BSA.SDK.ApiImplWeb"
        @JvmStatic
        private fun checkSumConsistent(checkSum1: ByteArray?, checkSum2: ByteArray?): Boolean {
            var result = true
            if (checkSum1 == null || checkSum1.size == 0 || checkSum2 == null || checkSum2.size == 0) {
                Log.e(TAG, "checkSumConsistent fail, invalid arguments")
                result = false
            } else if (checkSum1.size != checkSum2.size) {
                Log.e(TAG, "checkSumConsistent fail, length is different")
                result = false
            } else {
                for (i in checkSum1.indices) {
                    if (checkSum1[i] != checkSum2[i]) {
                        result = false
                        break
                    }
                }
            }
            return result
        }
    }
}
