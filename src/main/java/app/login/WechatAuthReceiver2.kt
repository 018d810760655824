/*
 * Receives the WeChat authorization outcome as a broadcast with "success" and "code" extras. A
 * usable code goes to the presenter's register dialog with type 2 and the activity's channel. A
 * missing code is treated as empty, so it takes the failure path just like success = false.
 */
package app.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import app.util.SdkUtils
import com.mivarex.gamesdkapp.login.SVipSimpleLoginActivity

internal class WechatAuthReceiver2(
    private val activity: SVipSimpleLoginActivity
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val success = intent.getBooleanExtra("success", false)
        val code = intent.getStringExtra("code") ?: ""
        if (!success || TextUtils.isEmpty(code)) {
            Log.e("SVipSimpleLoginActivity", "wechat auth failed")
            activity.hideLoadingView()
            activity.showLoginFailedToast()
        } else {
            Log.e("SVipSimpleLoginActivity", "wechat auth success")
            activity.presenter.showRegisterDialog(2, code, null, activity.bsChannel)
        }
    }
}
