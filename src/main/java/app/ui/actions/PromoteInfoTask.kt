/*
 * Requests the exit promotion using the stored token, app id, app key and installed app version
 * code. It then posts the result to the UI thread through ResultIntentTask, passing pid and SDK
 * version code through unchanged.
 */
package app.ui.actions

import com.mivarex.gamecenter.base.bean.ReqUserInfo
import com.mivarex.gamesdkapp.activity.BsWindowCarrierActivity
import app.core.SdkWindowManager
import app.net.http.SystemUtils
import app.util.CouponApi

class PromoteInfoTask(
        val activity: BsWindowCarrierActivity,
        val pid: Int,
        val sdkVersionCode: Long
) : Runnable {
    override fun run() {
        val versionCode = SystemUtils.getBsAppVersionCode(activity)
        val manager = SdkWindowManager.getInstance()
        val response = CouponApi.getExitPromote(activity, manager.getToken(),
                ReqUserInfo(manager.appId, manager.appKey, versionCode))
        activity.runOnUiThread(ResultIntentTask(activity, response, pid, sdkVersionCode))
    }
}
