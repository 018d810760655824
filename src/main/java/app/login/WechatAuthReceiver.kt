/*
 * Receives the broadcast that carries a third-party authorization result for the third-party login
 * screen. A true success flag with a non-empty code sends the code and the game channel to the
 * presenter's showRegisterDialog. Any other result hides the loading view and shows the login
 * failure.
 */
package app.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import app.util.SdkUtils
import com.mivarex.gamesdkapp.login.ThirdLoginActivity

class WechatAuthReceiver(val activity: ThirdLoginActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val success = intent.getBooleanExtra("success", false)
        // A missing code extra becomes an empty string, so it takes the failure path just as a
        // false or absent success flag does.
        val code = intent.getStringExtra("code") ?: ""
        if (success && !TextUtils.isEmpty(code)) {
            Log.e(TAG, "wechat auth success")
            activity.presenter.showRegisterDialog(
                2,
                code,
                null,
                activity.gameEntry?.sharkChannel?:""
            )
        } else {
            Log.e(TAG, "wechat auth failed")
            activity.hideLoadingView()
            activity.showLoginFailed()
        }
    }

    companion object {
        const val TAG = "ThirdLoginActivity"
    }
}
