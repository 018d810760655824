/*
 * Receives WeChat OpenSDK payment results and forwards each to the handler of the charge it
 * belongs to. The SDK object from WxPayManager dispatches the intent to onResp, which looks up the
 * pending charge by the response's extData and posts a message whose what is the error code and
 * obj the error string, then finishes.
 */
package com.mivarex.gamesdkapp.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.init.util.WxPayManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        const val TAG = "WXPayEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wxApi = WxPayManager.obtainWxApi()
        wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        val wxApi = WxPayManager.obtainWxApi()
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp) {
        Log.i(TAG, "onPayFinish, errCode = ${resp.errCode}, type:${resp.type}, msg:${resp.errStr}")
        // Only pay-command responses are matched; any other type yields no charge, so no message
        // is sent.
        val charge = if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val extData = if (resp is PayResp) {
                resp.extData
            } else {
                ""
            }
            // A key with no pending entry, or a charge without a handler, also sends nothing; the
            // entry is not removed here.
            WxPayManager.pendingCharges[extData]
        } else {
            null
        }
        charge?.handler?.let { handler -> handler.sendMessage(handler.obtainMessage(resp.errCode, resp.errStr)) }
        finish()
    }
}
