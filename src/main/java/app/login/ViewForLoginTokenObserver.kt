/*
 * Reacts to an auth token response by reporting analytics steps 3 and 4, then starting the SDK
 * login with the response's code.
 */
package app.login

import androidx.lifecycle.Observer
import com.mivarex.gamesdkapp.data.AuthTokenResp
import com.mivarex.gamesdkapp.login.ViewForLogin
import app.analytics.AnalyticsUtil

class ViewForLoginTokenObserver(private val view:ViewForLogin) :Observer<Any>{
    override fun onChanged(t: Any) {
        val res = t as AuthTokenResp? ?:return
        AnalyticsUtil.reportStep(3,2,1,view.dataAction,view.gameEntry)
        AnalyticsUtil.reportStep(4,2,1,view.dataAction,view.gameEntry)
        // gameEntry must be set at this point; the !! throws a NullPointerException if it is null.
        view.viewModel.sdkLogin(res.code, view.gameEntry!!,5,view.loginCode,false)
    }
}
