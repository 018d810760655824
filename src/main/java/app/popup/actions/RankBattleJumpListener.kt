/*
 * Handles a jump from the rank window in two steps. It looks up the service config for appId and
 * takes its rank battle URL. It then launches the payment rank page with that URL, appId and token
 * packed in a WebViewInfo. A missing config or an empty URL only logs and returns, and a null bean
 * launches nothing.
 */
package app.popup.actions

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.config.cache.ServiceConfigCache
import app.listener.OperateListener
import app.overlay.LifecycleWindowView
import app.util.SdkUtils
import com.mivarex.floatwindow.activity.BsOperationActivity
import com.mivarex.gamecenter.base.bean.OperateJumpBean
import com.mivarex.gamecenter.base.bean.WebViewInfo

/**
 * Opens the payment rank page with the configured rank battle URL.
 */
class RankBattleJumpListener(
    private val appId: String,
    private val activity: BsOperationActivity,
    private val token: String
) : OperateListener {

    override fun onLoadingChanged(loading: Boolean) {}

    override fun onOperateJump(basePopupWindow: LifecycleWindowView?, bean: OperateJumpBean?) {
        val configCache = ServiceConfigCache.InstanceHolder.instance
        val cache = configCache.getConfig(appId)
        // A null from getConfig is the only check for a missing entry. getConfigOrDefault below is
        // reached only once an entry exists for appId.
        if (cache == null) {
            SdkUtils.logDebugFloatWindow(" ${activity.logTag} , cache is empty")
            return
        }
        val config = configCache.getConfigOrDefault(appId)
        val rankBattleH5 = config.rankBattleH5
        if (TextUtils.isEmpty(rankBattleH5)) {
            SdkUtils.logDebugFloatWindow(activity.logTag + " , rankBattleH5 is empty")
            return
        }
        bean?.let {
            // The bean's own link URL is overwritten with the configured one, so the caller's bean
            // ends up holding rankBattleH5 as well.
            it.linkUrl = rankBattleH5
            val linkUrl = it.linkUrl
            val webInfo = WebViewInfo()
            webInfo.url = linkUrl
            webInfo.appId = appId
            webInfo.token = token
            webInfo.setShowTitle(false)
            val bundle = Bundle()
            bundle.putParcelable("webInfo", webInfo)
            val intent = Intent()
            // Started by action within this app's package with the title hidden; the WebViewInfo
            // travels as a Parcelable under "webInfo".
            intent.action = "com.mivarex.gamesdkapp.PaymentRankActivity"
            intent.setPackage(activity.packageName)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}
