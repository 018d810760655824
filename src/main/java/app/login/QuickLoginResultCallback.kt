/*
 * Handles the token result of a quick-login request for QuickLoginActivitySimple. Only a result
 * that arrives while loginPending is true is acted on, and the flag is cleared before branching. A
 * token goes to presenter.showMessage. A resultCode chooses between dismissing the dialog, a toast
 * with a fallback to the simple login page, or the simple page directly. A result with neither key
 * falls back to the simple page.
 */
package app.login

import com.cmic.sso.sdk.auth.TokenListener
import com.mivarex.gamesdkapp.login.QuickLoginActivitySimple
import com.blankj.utilcode.util.ToastUtils
import org.json.JSONObject

internal class QuickLoginResultCallback(private val activity: QuickLoginActivitySimple) : TokenListener {

    override fun onGetTokenComplete(code: Int, result: JSONObject?) {
        if (null == result) {
            return
        }

        com.blankj.utilcode.util.LogUtils.e("QuickLoginActivitySimple", result.toString())

        // A result with nothing pending is logged but otherwise ignored.
        if (!activity.loginPending) {
            return
        }

        activity.loginPending = false
        if (result.has("token")) {
            activity.presenter.showMessage(result.getString("token"))
        } else if (result.has("resultCode")) {
            val errorCode = result.getInt("resultCode")

            // Code 200020 only dismisses the dialog, apart from hiding the loading view below.
            when (errorCode) {
                200020 -> activity.presenter.dismissDialog()
                200022,
                200024,
                200027,
                200028 -> {
                    ToastUtils.showShort(2131624203)
                    activity.setPageType(4)

                    // While the loading view is still shown, loginPending is set back to true so a
                    // later result is processed again. Otherwise the simple page opens at once.
                    if (!activity.loadingShown) {
                        activity.showSimpleLoginPage()
                    } else {
                        activity.loginPending = true

                    }
                }
                else -> {
                    activity.showSimpleLoginPage()
                    activity.setPageType(4)
                }
            }

            activity.hideLoadingView()
        } else {
            activity.showSimpleLoginPage()
            activity.setPageType(4)
            activity.hideLoadingView()
        }
    }

}
