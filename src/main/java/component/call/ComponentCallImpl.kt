/*
 * ErrorCallback that treats errorCode as an action id and handles only action 1. For that action
 * it parses the JSON into an AppAction and looks up the cached system config for its appId. It
 * then opens the VIP web page at that config's blackVipH5 through SdkWindowManager. Any other code
 * is only logged.
 */
package component.call

import android.content.Context
import app.net.callback.ErrorCallback
import app.net.http.JsonUtils
import app.core.SdkWindowManager
import app.util.SdkUtils
import com.mivarex.gamecenter.base.bean.AppAction
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.util.ServiceSystemConfig
import com.blankj.utilcode.util.ToastUtils

class ComponentCallImpl(mContext: Context) : ErrorCallback {
    private val tag: String = "ComponentCallImpl"

    override fun onError(context: Context, errorCode: Int, json: String) {
        SdkUtils.logDebugService("@${tag}[on call action~${errorCode}]")
        // action 1 opens the VIP web page of the given app
        if (errorCode == 1) {
            val action = JsonUtils.fromJson(json, AppAction::class.java)
            // JSON that fails to parse, or that lacks an appId, stops here with a toast before the
            // config lookup.
            if (action == null || action.appId.isNullOrEmpty()) {
                SdkUtils.logDebugService("@${tag}[invalid format]")
                ToastUtils.showShort(R.string.invalid_action)
                return
            }
            val config = ServiceSystemConfig.configCache[action.appId]
            val blackCard = config?.blackVipH5
            // Covers both a missing cache entry for the appId and an empty blackVipH5, and either
            // one shows the same toast.
            if (blackCard.isNullOrEmpty()) {
                SdkUtils.logDebugService("@${tag}[invalid system config data]")
                ToastUtils.showShort(R.string.invalid_action)
                return
            }
            SdkWindowManager.getInstance().openVipWeb(action.appId, action.appKey, "示例游戏会员卡", blackCard)
        } else {
            SdkUtils.logDebugService("@${tag}[unsupported action~$errorCode]")
        }
    }
}
