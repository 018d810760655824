/*
 * Turns a jump from the VIP upgrade window into an activity launch, with the bean's link type
 * choosing the target. A WebViewInfo is filled from the link URL and the optional ServiceToken,
 * plus the SharkGameEntry for type 18, then serialized to JSON under "webInfoJson" in a Bundle. A
 * null bean, a null link type or any other type does nothing. Null token or entry fields pass
 * through as null values.
 */
package app.popup.actions

import android.os.Bundle
import app.net.http.JsonUtils
import app.listener.OperateListener
import app.overlay.LifecycleWindowView
import app.sdk.util2.SdkLogger
import com.mivarex.floatwindow.activity.BsOperationActivity
import com.mivarex.gamecenter.base.bean.OperateJumpBean
import com.mivarex.gamecenter.base.bean.WebViewInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.protocol.ServiceToken

/**
 * Opens the VIP window (link type 18) or the SVIP audit window (link type 19).
 */
class VipJumpListener(
    private val activity: BsOperationActivity,
    private val token: ServiceToken?,
    private val entry: SharkGameEntry?
) : OperateListener {

    override fun onLoadingChanged(loading: Boolean) {}

    override fun onOperateJump(basePopupWindow: LifecycleWindowView?, bean: OperateJumpBean?) {
        val linkType = bean?.linkType
        // Type 18 copies the user's uid, nickname, head image and hsID together with the app's id
        // and key into the WebViewInfo. This way the VIP page receives both user and app identity.
        if (linkType != null && linkType == 18) {
            val linkUrl = bean?.linkUrl
            val tk = token
            val en = entry
            val c = BsOperationActivity.NO_OPERATION
            val webInfo = WebViewInfo().apply {
                url = linkUrl
                this.token = tk?.token
                title = ""
                uid = tk?.uid
                nickName = tk?.nickName
                appId = en?.appId
                headImg = tk?.headImg
                hsID = tk?.hsID
                appKey = en?.appKey
                setShowTitle(false)
            }
            val args = Bundle()
            args.putString("webInfoJson", JsonUtils.toJson(webInfo))
            // Both the innerweb and the plain class name are handed to SdkLogger.startActivityWithFallback.
            SdkLogger.startActivityWithFallback(
                activity,
                args,
                "com.mivarex.gamesdkapp.innerweb.VipWindowActivity",
                "com.mivarex.gamesdkapp.VipWindowActivity"
            )
        } else if (linkType != null && linkType == 19) {
            // Type 19 sends only the link URL and the token string. The user profile and app
            // fields stay at WebViewInfo's defaults.
            val linkUrl = bean?.linkUrl
            val tk = token
            val c = BsOperationActivity.NO_OPERATION
            val webInfo = WebViewInfo().apply {
                url = linkUrl
                this.token = tk?.token
                title = ""
                setShowTitle(false)
            }
            val args = Bundle()
            args.putString("webInfoJson", JsonUtils.toJson(webInfo))
            SdkLogger.startActivityWithFallback(
                activity,
                args,
                "com.mivarex.gamesdkapp.innerweb.SVipAuditWindowActivity",
                "com.mivarex.gamesdkapp.SVipAuditWindowActivity"
            )
        }
    }
}
