/*
 * Receives the broadcast that carries a WeChat auth result. It either forwards the code to the
 * presenter, or hides the loading view and shows a failure toast.
 */
package app.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.mivarex.gamesdkapp.login.SimpleLoginActivity

class SimpleLoginWechatReceiver(private val activity: SimpleLoginActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val result = intent.getBooleanExtra("success", false)
        val code = intent.getStringExtra("code") ?: ""
        // Success needs both the success extra set to true and a non-empty code; a missing code
        // becomes "" and so counts as a failure.
        if (result && !TextUtils.isEmpty(code)) {
            Log.e("SimpleLoginActivity", "wechat auth success")
            activity.presenter.showRegisterDialog(
                2, code, null, activity.gameEntry?.sharkChannel?:""
            )

        } else {
            Log.e("SimpleLoginActivity", "wechat auth failed")
            activity.hideLoadingView()
            activity.showLoginFailedToast()
        }
    }

}
