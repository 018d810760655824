/*
 * Receives WeChat OpenSDK callbacks for a login request and passes the result on inside the app.
 * Both intent entry points hand the intent to the SDK object from ThirdPartyAuthManager, which
 * calls back onResp, where a matching auth response becomes a broadcast and the activity then
 * finishes.
 */
package com.mivarex.gamesdkapp.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.account.util.ThirdPartyAuthManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        const val TAG = "WXEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val authManager = ThirdPartyAuthManager.getInstance(this)
        authManager.getWxApi()?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest delivery when the activity is reused
        // rather than recreated.
        setIntent(intent)
        val authManager = ThirdPartyAuthManager.getInstance(this)
        authManager.getWxApi()?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        Log.e(TAG, "onResp")
        val authManager = ThirdPartyAuthManager.getInstance(this)
        if(TextUtils.equals(resp?.transaction, "transaction_wechat_auth_bsaccount")) {
            val intent = Intent("com.mivarex.bsaccount.broadcast_action_wechat_auth")
            // Setting the package limits delivery to receivers in the same app as the manager's
            // context.
            intent.`package` = authManager.context.packageName
            // Success needs both ERR_OK and a SendAuth.Resp; a cancelled or denied login is sent
            // with success=false and no code.
            if(resp?.errCode == BaseResp.ErrCode.ERR_OK && resp is SendAuth.Resp) {
                intent.putExtra("success", true)
                val wxResp = resp as SendAuth.Resp
                intent.putExtra("code", wxResp.code)
            } else {
                intent.putExtra("success", false)
            }
            authManager.context.sendBroadcast(intent)
        }
        // Finishes for every response, including ones whose transaction doesn't match and so send
        // nothing.
        finish()
    }
}
