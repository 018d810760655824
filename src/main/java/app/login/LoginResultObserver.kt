/*
 * Applies login results from the observed login update to the login screen. On success it copies
 * the returned LoginInfo into the pending action's bundle, delivers ACTION_OK, binds the hsId for
 * push and finishes the screen. On failure it reports an analytics step, puts the manual-login UI
 * back and drops the loading dialog. The action, dialog and binding are read from the view at the
 * moment each update arrives.
 */
package app.login

import android.view.View
import androidx.lifecycle.Observer
import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamecenter.sdk.entry.SharkAccountInfo
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import com.mivarex.gamesdkapp.data.DataException
import com.mivarex.gamesdkapp.data.Result
import com.mivarex.gamesdkapp.login.ViewForLogin
import com.mivarex.gamesdkapp.login.model.ViewForLoginModel
import com.blankj.utilcode.util.ToastUtils
import app.analytics.AnalyticsUtil
import app.push.PushHolder

class LoginResultObserver(private val view: ViewForLogin) : Observer<ViewForLoginModel.LoginUpdate> {

    override fun onChanged(loginUpdate: ViewForLoginModel.LoginUpdate) {
        // A result that is neither Success nor Error passes through this when with no effect.
        when (val result = loginUpdate.result) {
            // 登录鉴权成功
            is Result.Success<*> -> {
                // The cast assumes a successful login carries LoginInfo; any other payload throws
                // ClassCastException.
                val loginInfo = result.data as LoginInfo
                val action = view.dataAction
                // With no pending action no bundle is filled, but the result is still delivered
                // and the screen still finishes.
                action?.run {
                    val sharkAccountInfo = SharkAccountInfo(loginInfo.uid, loginInfo.session, loginInfo.nickname)
                    // Giving the bundle this class loader lets it unparcel SharkAccountInfo when
                    // it is read later.
                    bundle.classLoader = SharkAccountInfo::class.java.classLoader
                    bundle.putParcelable("account", sharkAccountInfo)
                    bundle.putString("token", loginInfo.token)
                    bundle.putInt("certificationType", loginInfo.certificationType)
                    bundle.putBoolean("isCertified", loginInfo.isCertified)
                    bundle.putBoolean("canLogin", loginInfo.isCanLogin)
                    bundle.putString("antiIndulgenceMsg", loginInfo.antiIndulgenceMsg)
                    bundle.putInt("interval", loginInfo.interval)
                    bundle.putString("hsId", loginInfo.hsID)
                    bundle.putInt("vipLevel", loginInfo.vipLevel)
                    bundle.putInt("expCount", loginInfo.expCount)
                    bundle.putInt("nextLevelExp", loginInfo.nextLevelExp)
                    bundle.putString("headUrl", loginInfo.headImg)
                    bundle.putInt("age", loginInfo.age)
                    // accountType comes from the update's platform, not from LoginInfo.
                    bundle.putInt("accountType", loginUpdate.platform)
                    bundle.putInt("playStatus", loginInfo.playStatus)
                    bundle.putInt("certStatus", loginInfo.certStatus)
                    bundle.putBoolean("isBlackVip", loginInfo.isBlackVip)
                }

                // The result is delivered before finish(), while the activity is still alive.
                view.deliverActionResult(ActionTransfer.ActionResult.ACTION_OK, 0)
                // bind the account to the push service
                PushHolder.setHsId(view.applicationContext, loginInfo.hsID)

                view.finish()
            }
            // 登录鉴权失败
            is Result.Error -> {
                // The error must wrap a DataException, whose code and message are used below; any
                // other exception type throws here.
                val exception = result.exception as DataException

                // A cached-credential attempt is reported as 1 and any other attempt as 2; the
                // step and the following 2 are fixed.
                AnalyticsUtil.reportStep(5,
                        if (loginUpdate.useCache) 1 else 2, 2,
                        view.dataAction,
                        view.gameEntry,
                        exception.code,
                        exception.msg)
                // The form is reset first, then the toast shows the server message, the
                // prepare-login panel opens and the root is made visible again.
                view.showInitialState()
                ToastUtils.showShort("自动登录失败，请手动登录。异常信息: " + exception.msg)
                view.openPrepareLogin()
                view.binding.root.visibility = View.VISIBLE
                // Clearing the field after dismissing turns any later dismiss through the safe
                // call into a no-op.
                view.loadingDialog?.dismiss()
                view.loadingDialog = null
            }
        }
    }
}
