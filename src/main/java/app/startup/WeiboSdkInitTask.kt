/*
 * Startup task that installs the Weibo SDK with the constant key, redirect URL and scope. It uses
 * the context held by ThirdPartyAuthManager. The task is not deferred and reports priority 1000.
 */
package app.startup

import android.content.Context
import app.account.util.ThirdPartyAuthManager
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.auth.AuthInfo

class WeiboSdkInitTask(val context: Context) :PrioritizedTask {
    companion object {

        private const val WEIBO_KEY        = "YOUR_WEIBO_APP_KEY"
        private const val WEIBO_SCOPE      = "all"
        private const val WEIBO_REDIRECT_URL = "https://oauth.example/weibo/auth"

    }



    override fun run() {
        try{
            val thirdPartyAuthManager = ThirdPartyAuthManager.getInstance(context.applicationContext)
            WbSdk.install(thirdPartyAuthManager.context, AuthInfo(thirdPartyAuthManager.context, WEIBO_KEY, WEIBO_REDIRECT_URL, WEIBO_SCOPE))
        }catch (e:Exception){
            // Any exception during setup is printed and swallowed, so a failed install does not
            // propagate to the caller of run.
            e.printStackTrace()
        }
    }

    override fun isDeferred(): Boolean = false

    override fun priority(): Int = 1000

    /* 与其他任务按优先级比较
     */
    override fun compareTo(other: PrioritizedTask): Int = 1000 - other.priority()
}
