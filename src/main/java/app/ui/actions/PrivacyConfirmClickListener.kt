/*
 * Click handler for a privacy activity button, and it finishes that activity in every case. When
 * the button's action equals the activity's start mode, it only hands a BtnActionBean built with 1
 * to the login manager. Otherwise, for action 0, it rebuilds game, token and app-entry state in
 * SdkWindowManager from a JSON service request in the intent and sets result 10003. On every path
 * it then stores a privacy-version record in preferences and in the intent.
 */
package app.ui.actions

import android.text.TextUtils
import android.view.View
import com.mivarex.gamecenter.base.bean.BsRequestServiceAction
import com.mivarex.gamecenter.base.bean.BtnActionBean
import com.mivarex.gamecenter.base.bean.GameInfo
import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamecenter.base.bean.PrivacyVersion
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.protocol.ServiceToken
import com.mivarex.gamesdkapp.WindowApplication
import com.mivarex.gamesdkapp.activity.BsPrivacyActivity
import com.mivarex.gamesdkapp.util.ServiceSystemConfig
import app.core.SdkWindowManager
import app.net.http.JsonUtils
import app.net.http.SystemUtils
import app.util.SdkUtils
import app.login2.LoginManager

class PrivacyConfirmClickListener(val action: Int, val activity: BsPrivacyActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (action == activity.startMode) {
            LoginManager.LoginManagerHolder.INSTANCE.handleButtonAction(BtnActionBean(1, "", false))
        } else {
            if (action == 0) {
                val serviceAction = activity.getIntent().getStringExtra("request_service_action")
                // A missing request extra skips the state rebuild, but result 10003 is still set.
                if (serviceAction != null) {
                    SdkUtils.logDebugFloatWindow("${activity.logTag} , action: $serviceAction")
                    val requestAction = JsonUtils.fromJson(serviceAction, BsRequestServiceAction::class.java)
                    // The request holds nested JSON strings, so the token and the game entry are
                    // each parsed separately. Service config is then requested for the entry's app
                    // id and channel.
                    val token = JsonUtils.fromJson(requestAction.getServiceToken(), ServiceToken::class.java)
                    val gameEntry = JsonUtils.fromJson(requestAction.getSharkGameEntryInfo(), SharkGameEntry::class.java)
                    ServiceSystemConfig.requestConfig(gameEntry.appId, gameEntry.sharkChannel)

                    // Login info is saved only when the request carries a non-empty string.
                    if (!TextUtils.isEmpty(requestAction.getLoginInfo())) {
                        val loginInfo = JsonUtils.fromJson(requestAction.getLoginInfo(), LoginInfo::class.java)
                        SdkUtils.saveLoginInfo(gameEntry, token.getAccountType(), loginInfo)
                    }
                    val (_, serviceToken, appEntry) = Triple(requestAction, token, gameEntry)

                    // The last GameInfo argument is 1 in dark mode and 0 otherwise.
                    val gameInfo = GameInfo(appEntry.appId, appEntry.appKey, appEntry.pid,
                            appEntry.sharkChannel, if (SystemUtils.isDarkMode(activity.resources)) 1 else 0)
                    SdkWindowManager.getInstance().setGameInfo(gameInfo)
                    SdkWindowManager.getInstance().setServiceToken(serviceToken)
                    // The key joins uid and pid, so uid 42 and pid 7 give "42|7". The map is
                    // created on first use, and later entries with the same key replace older
                    // ones.
                    val appEntryKey = "${appEntry.getUid()}|${appEntry.getPid()}"
                    if (SdkWindowManager.getInstance().appEntries == null) {
                        val entryMap = hashMapOf(appEntryKey to appEntry)
                        SdkWindowManager.getInstance().setAppEntries(entryMap)
                    } else {
                        SdkWindowManager.getInstance().appEntries[appEntryKey] = appEntry
                    }
                }
                activity.setResult(10003, activity.getIntent())
            }
        }

        // The final true is the only argument that differs from the record written by
        // PrivacyOptionClickListener.
        val privacyWithSub = PrivacyVersion(0, 6, 1,
                "", false, "",
                "", "", "",
                true)
        val privacyJson = JsonUtils.toJson(privacyWithSub)
        SdkUtils.putPref(WindowApplication.app, "sp_privacy_version_info", privacyJson)
        activity.getIntent().putExtra("BsPrivacyActivity", privacyJson)
        activity.finish()
    }
}
