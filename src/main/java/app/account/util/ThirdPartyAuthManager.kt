/*
 * Wraps the Weibo, QQ and WeChat login SDKs behind one process-wide instance holding the
 * application context. The WeChat API object is created and registered on first use and kept until
 * releaseWxApi clears it. The Weibo SsoHandler is likewise kept until clearWeiboToken drops it.
 */
package app.account.util

import android.app.Activity
import android.content.Context
import app.util.SdkUtils
import com.sina.weibo.sdk.auth.AccessTokenKeeper
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.auth.sso.SsoHandler
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent

class ThirdPartyAuthManager private constructor (val context: Context) {

    private var wxApi: IWXAPI? = null
    var ssoHandler: SsoHandler? = null

    companion object {
        private var instance: ThirdPartyAuthManager? = null
        @JvmStatic
        fun getInstance(context: Context): ThirdPartyAuthManager {
            return instance ?: synchronized(this) {
                // The application context is stored instead of the caller's, so the singleton does
                // not keep an Activity alive.
                instance ?: ThirdPartyAuthManager(context.applicationContext).also { instance = it }
            }
        }
    }

    fun loginWeibo(activity: Activity, listener: WbAuthListener) {
        // Built with the first Activity passed in and reused until clearWeiboToken sets it back to
        // null.
        if (ssoHandler == null) {
            ssoHandler = SsoHandler(activity)
        }
        ssoHandler?.authorize(listener)
    }

    fun createQqClient() : Tencent {
        return Tencent.createInstance("YOUR_QQ_APP_ID", context)
    }

    fun getWxApi() : IWXAPI? {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
            wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        }
        return wxApi
    }

    fun isQqInstalled() : Boolean {
        return SdkUtils.isPackageEnabled("com.tencent.mobileqq")
    }

    fun isWechatInstalled() : Boolean {
        return SdkUtils.isPackageEnabled("com.tencent.mm")
    }

    fun loginQq(activity: Activity, iUiListener: IUiListener) : Boolean {
        val tencent = createQqClient()
        // Returns true after starting a server-side login; when the session is already valid it
        // logs out instead and returns false.
        if (!tencent.isSessionValid) {
            tencent.loginServerSide(activity, "get_user_info", iUiListener)
            return true
        }
        tencent.logout(activity)
        return false
    }

    fun clearWeiboToken() {
        AccessTokenKeeper.clear(context)
        ssoHandler = null
    }

    fun loginWechat() : Boolean {
        val request = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "state_wechat_oauth_app"
            transaction = "transaction_wechat_auth_bsaccount"
        }
        // False when the API object is null or sendReq rejects the request.
        return getWxApi()?.sendReq(request) ?: false
    }

    fun releaseWxApi() {
        wxApi?.apply {
            unregisterApp()
            detach()
        }
        // Clearing the field makes the next getWxApi call create and register a fresh object.
        wxApi = null
    }

    fun reset() {
    }
}
