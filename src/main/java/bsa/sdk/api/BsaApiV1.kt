/*
 * Connects the app to an external account app for authorization. handleUrl checks that app's
 * signature and broadcasts a registration command. handleRequest validates a request and launches
 * the account app's entry activity with a token read from its content provider. handleIntent
 * checks the token extra and checksum of a returned intent, then routes the result to the profile
 * fetcher's listener. Commands in both directions carry a checksum from SdkLogger.buildChecksum
 * over the content, SDK version and package name, and appId is shared state: handleUrl may replace
 * it, while sendReq and sendBroadcastRegister read it.
 */
package bsa.sdk.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.login.UserProfileFetcher
import app.sdk.util.newBuilderFromString
import app.sdk.util2.SdkLogger
import com.mivarex.gamesdkapp.bsapi.EntryActivity
import oauth.sdk.authcmd.AuthCmdRequest
import oauth.sdk.result.ActivityLaunchIntent

/**
 * checkSignature is passed to SdkLogger.checkAppSignature on every request and registration; appId
 * is mutable and may be replaced by handleUrl.
 */
open class BsaApiV1(@JvmField var context: Context, @JvmField var appId: String?, @JvmField var checkSignature: Boolean) : AuthCallback{

    init {
        Log.d(
            TAG,
            "<---init- " + "app, checkSignature = " + checkSignature
        )
    }

    /**
     * Returns false without calling the listener when the token extra does not match, the sender
     * package is missing or empty, the checksum differs, or the command type is not 1; any
     * exception is logged and also gives false.
     */
    override fun handleIntent(data: Intent, callback: AuthMarker): Boolean {
        try {
            val token = data.getStringExtra("bsa_token_key")
            if (data == null || token == null
                || token != "com.mivarex.bsa.openapi.token"
            ) {
                Log.i(TAG, "handleIntent fail, intent not from bsa msg")
                return false
            }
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
            // Rebuilds the checksum from the received content, version and sender package, so a
            // change to any of the three makes it differ from the bytes that were sent.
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
                    // The callback must be an EntryActivity; any other AuthMarker throws
                    // ClassCastException, which the catch turns into false before the listener is
                    // reached.
                    val activity: Activity = callback as EntryActivity
                    Log.i("GameService.EntryActivity", "onResp: $errCode")
                    val fetcher = UserProfileFetcher.InstanceHolder.INSTANCE
                    // errCode -1 reports login state true, 0 passes the response token to
                    // onNickName, and any other code reports false. Nothing is called when the
                    // fetcher has no listener, and the activity is finished in every case.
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

    override fun handleRequest(req: AuthCmdRequest): Boolean {
        // The signature check runs first, then request validation, and only a request that passes
        // both is sent.
        return if (!SdkLogger.checkAppSignature(
                context, "com.mivarex.bsaccount", checkSignature
            )
        ) {
            Log.e(
                TAG,
                "sendReq failed for bsa app signature check failed"
            )
            false
        } else if (!req.isValid) {
            Log.e(TAG, "sendReqCmd checkArgs fail")
            false
        } else {
            sendReq(req)
        }
    }

    /**
     * Serializes the request into a bundle, reads a token from the first column of the first row
     * the provider returns, and addresses both to the account app's stub activity. When there is
     * no cursor or no row, payload stays null and the launch still goes ahead.
     */
    private fun sendReq(req: AuthCmdRequest): Boolean {
        Log.i(TAG, "sendReq, req type = 1")
        val bundle = Bundle()
        req.writeToBundle(bundle)
        Log.i(TAG, "getTokenFromBSA")
        val cursor: Cursor? = context.contentResolver.query(
            Uri.parse("content://com.mivarex.bsaccount.sdk.comm.provider/genTokenForSdk"),
            null, null, arrayOf(appId, "YOUR_BSA_PROVIDER_SECRET"), null
        )
        var token: String? = null
        if (cursor != null && cursor.moveToFirst()) {
            token = cursor.getString(0)
            Log.i(TAG, "getTokenFromBSA token is " + (if (token == null) "null" else "<hidden>"))
        }
        // The cursor is closed whether or not a row was found.
        cursor?.close()
        val launchIntent = ActivityLaunchIntent()
        launchIntent.bundle = bundle
        launchIntent.content = newBuilderFromString("bsa://sendreq?appid=").append(appId).toString()
        launchIntent.targetPkgName = "com.mivarex.bsaccount"
        launchIntent.targetClassName = "com.mivarex.bsaccount.stub.EntryActivity"
        launchIntent.payload = token
        return SdkLogger.sendBsaCommand(context, launchIntent)
    }


    override fun handleUrl(newAppId: String?): Boolean {
         return if (!SdkLogger.checkAppSignature(context, "com.mivarex.bsaccount", checkSignature)) {
            Log.e(TAG, "register app failed for bsa app signature check failed")
             false
        } else {
            Log.d(TAG, "registerApp")
            // A null newAppId keeps the current appId; the result of the broadcast becomes the
            // return value.
            if (newAppId!=null)appId = newAppId
            Log.d(TAG, "register app " + context.packageName)
            sendBroadcastRegister()
         }
    }

    /**
     * Sends SDK version 6 with a checksum over this same content, version and package name, so the
     * receiver can rebuild it; the intent is limited to the account app's package.
     */
    private fun sendBroadcastRegister(): Boolean {
        val content = "bsa://registerapp?appid=$appId"
        val context = this.context
        if (context == null) {
            Log.e("Castor", "send fail, invalid arguments")
            return false
        }
        if (SdkLogger.isNullOrEmpty("com.mivarex.bsaccount.openapi.Intent.ACTION_HANDLE_APP_REGISTER")) {
            Log.e("Castor", "send fail, action is null")
            return false
        }
        var permission: String? = null
        if (!SdkLogger.isNullOrEmpty("com.mivarex.bsaccount")) {
            permission = "com.mivarex.bsaccount.permission.BSA_MSG"
        }
        val intent = Intent("com.mivarex.bsaccount.openapi.Intent.ACTION_HANDLE_APP_REGISTER")
        val packageName = context.packageName
        intent.setPackage("com.mivarex.bsaccount")
        intent.putExtra("_bsa_cmd_sdkVersion", 6)
        intent.putExtra("_bsa_cmd_appPackage", packageName)
        intent.putExtra("_bsa_cmd_content", content)
        intent.putExtra("_bsa_cmd_support_content_type", 0L)
        intent.putExtra("_bsa_cmd_checksum", SdkLogger.buildChecksum(content, 6, packageName))
        // With a permission set, only receivers holding it get the broadcast. The call does not
        // report delivery, so true means only that the broadcast was sent.
        context.sendBroadcast(intent, permission)
        Log.d("Castor", "send bsa cmd, intent=" + intent + "permission=" + permission)
        return true
    }

    companion object {
        private const val TAG = "BSA.SDK.ApiImplV1"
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
