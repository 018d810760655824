/*
 * JavaScript bridge registered as "userStake" that lets the page read the current user's fields
 * from serviceToken, along with the app id and key given at construction.
 */
package app.webview.bridge2

import android.content.Context
import android.webkit.JavascriptInterface
import com.mivarex.gamecenter.sdk.protocol.ServiceToken

/**
 * 登录相关信息
 */
class UserStakeBridge(mContext: Context, @JvmField val appId: String, @JvmField val appKey: String) : JsBridgeBase() {
    val context = mContext

    /**
     * Null until assigned from outside; while it is null, every user getter returns null.
     */
    var serviceToken: ServiceToken? = null

    @JavascriptInterface
    fun getUid(): String? {
        return serviceToken?.uid
    }

    @JavascriptInterface
    fun getHsID(): String? {
        return serviceToken?.hsID
    }

    @JavascriptInterface
    fun getToken(): String? {
        return serviceToken?.token
    }

    @JavascriptInterface
    fun getNickName(): String? {
        return serviceToken?.nickName
    }

    @JavascriptInterface
    fun getHeadImg(): String? {
        return serviceToken?.headImg
    }

    @JavascriptInterface
    fun getAppId(): String {
        return appId
    }

    @JavascriptInterface
    fun getAppKey(): String {
        return appKey
    }

    override fun getInterfaceName(): String {
        return "userStake"
    }
}
