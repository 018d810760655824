/*
 * Builds analytics events as JSON and passes each one to EventTracker.trackEvent under a fixed
 * numeric key. The page, icon, duration and entry-source reports share putCommonFields, which
 * fills the common fields from a game entry and falls back to the purchase extras. The map-based
 * records go through fillEntryMap, using an entry looked up in SdkWindowManager's appEntries.
 * reportStep and reportPayStep build their own payloads inside try/catch. reportPayStep also reads
 * the shared payType field, so a caller must set payType first for pay_type to be sent.
 */
package app.analytics

import android.text.TextUtils
import app.core.SdkWindowManager
import app.util.SdkUtils.logDebugService
import com.mivarex.gamecenter.sdk.entry.SharkBuyInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.protocol.ServiceToken
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import com.mivarex.gamesdkapp.WindowApplication
import org.json.JSONObject

object AnalyticsUtil {
    /**
     * The value -1 means unset, and reportPayStep leaves pay_type out while it holds -1. Nothing
     * in this object assigns it, so callers set it and it persists across reports.
     */
    var payType = -1

    /**
     * Channel, login code and both SDK version fields are read from gameEntry first. When the
     * entry or its value is null, they come from sharkBuyInfo.extraInfo, and otherwise default to
     * "" or 0. For example, a null gameEntry with extras sdkChannel="x" gives bs_channel "x".
     */
    fun putCommonFields(
        jsonObj: JSONObject,
        sharkBuyInfo: SharkBuyInfo?,
        gameEntry: SharkGameEntry?
    ) {
        val bsChannel = gameEntry?.sharkChannel ?: sharkBuyInfo?.extraInfo?.getString("sdkChannel", "") ?: ""
        val loginCode = gameEntry?.loginCode ?: sharkBuyInfo?.extraInfo?.getString("loginCode", "") ?: ""
        val sdkVersionCode = gameEntry?.sdkVersionCode ?: sharkBuyInfo?.extraInfo?.getInt("sdkVersionCode", 0) ?: 0
        val sdkVersionName = gameEntry?.sdkVersionName ?: sharkBuyInfo?.extraInfo?.getString("sdkVersionName", "") ?: ""
        // The anti-addiction flag comes only from the purchase extras, never from gameEntry. When
        // there are no extras it is false.
        val antiAddiction = sharkBuyInfo?.extraInfo?.getBoolean("anti_addiction") ?:false
        jsonObj.put("bs_channel", bsChannel)
        jsonObj.put("login_code", loginCode)
        jsonObj.put("sdk_version_code", sdkVersionCode)
        jsonObj.put("sdk_version_name", sdkVersionName)
        jsonObj.put("game_service_version_code", 241)
        jsonObj.put("game_service_version_name", "5.8.5")
        // The appid, package and both real-name fields are written only when gameEntry is
        // non-null. Otherwise these keys are absent.
        gameEntry?.let {
            jsonObj.put("appid", it.appId)
            jsonObj.put("package", it.pkgName)
            // The token is mapped to a state: a certified user under 18 gives 2, a certified adult
            // gives 1, an uncertified user gives 3, and no token gives 99.
            val token = ServiceToken.getToken(WindowApplication.app, it.appId)
            val realNameState = if (token != null) {
                if (token.isCertified) {
                    if (token.age < 18) 2 else 1
                } else {
                    3
                }
            } else {
                99
            }
            jsonObj.put("real_name_state", realNameState)

            // The token is fetched again to find the policy. certificationType 0 maps to 2, 1 maps
            // to 3 and 2 maps to 1. Any other type, or no token, gives 99.
            val token1 = ServiceToken.getToken(WindowApplication.app, it.appId)
            val realNamePolicy = if (token1 != null) {
                when (token1.certificationType) {
                    0 -> 2
                    1 -> 3
                    2 -> 1
                    else -> 99
                }
            } else {
                99
            }
            jsonObj.put("real_name_policy", realNamePolicy)
        }
        // session_id is added only when the entry carries account info.
        gameEntry?.let {
            it.accountInfo?.let { accountInfo ->
                jsonObj.put("session_id", accountInfo.session)
            }
        }
        // The flag is encoded as 1 for false and 2 for true. reportStep and reportPayStep use the
        // same encoding.
        jsonObj.put("anti_addiction", if (antiAddiction== false) 1 else 2)
    }

    /**
     * Writes entry fields into the caller's map and overwrites any keys of the same name. A null
     * entry turns every entry field into "", including sdk_version_code, and leaves session_id
     * out.
     */
    fun fillEntryMap(map: HashMap<String, Any?>, gameEntry: SharkGameEntry?) {
        map["package"] = gameEntry?.pkgName ?: ""
        map["appid"] = gameEntry?.appId ?: ""
        map["sdk_version_code"] = gameEntry?.sdkVersionCode ?: ""
        map["sdk_version_name"] = gameEntry?.sdkVersionName ?: ""
        map["bs_channel"] = gameEntry?.sharkChannel ?: ""
        // A null or empty login code is stored as "".
        map["login_code"] = if (gameEntry == null || TextUtils.isEmpty(gameEntry.loginCode)) "" else gameEntry.loginCode
        map["game_service_version_code"] = 241
        map["game_service_version_name"] = "5.8.5"
        val accountInfo = gameEntry?.accountInfo
        if (accountInfo != null) {
            map["session_id"] = accountInfo.session
        }
    }

    /**
     * The btn argument is sent as icon_url.
     */
    fun reportIconClick(btn: String, sharkBuyInfo: SharkBuyInfo?, gameEntry: SharkGameEntry?) {
        val obj = JSONObject()
        putCommonFields(obj, sharkBuyInfo, gameEntry)
        obj.put("icon_url", btn)
        EventTracker.trackEvent(1710019L, obj.toString())
    }
    fun reportCashierDuration(duration:Long, sharkBuyInfo: SharkBuyInfo?, gameEntry: SharkGameEntry?) {
        val obj = JSONObject()
        putCommonFields(obj, sharkBuyInfo, gameEntry)
        obj.put("page", "cashier")
        obj.put("total_duration", duration)
        EventTracker.trackEvent(1710018L, obj.toString())
    }

    fun reportPageView(page: String, sharkBuyInfo: SharkBuyInfo?, gameEntry: SharkGameEntry?)  {
        val obj = JSONObject()
        putCommonFields(obj, sharkBuyInfo, gameEntry)
        obj.put("page", page)
        EventTracker.trackEvent(1710001L, obj.toString())
    }


    fun reportSdkRecord(key: Long, map: HashMap<String, Any?>) {
        // Uses the registered entry whose appId matches SdkWindowManager's current appId. If
        // appEntries is null or nothing matches, the map is sent with only the caller's own keys.
        SdkWindowManager.getInstance().appEntries?.values?.find { it.appId == SdkWindowManager.getInstance().appId }?.let {
            fillEntryMap(map, it)
        }
        logDebugService( "AnalyticsUtil sdkRecord: key: $key, map: $map")
        // The caller's map is serialized after it has been filled, so fillEntryMap's additions
        // also stay in the caller's map.
        val str = JSONObject(map).toString()
        EventTracker.trackEvent(key, str)
    }

    /**
     * Prefers the registered entry that has the same appId as gameEntry, and falls back to
     * gameEntry itself. If appEntries is null, nothing is tracked.
     */
    fun reportSdkRecordForEntry(key: Long, map: HashMap<String, Any?>, gameEntry: SharkGameEntry?) {
        val appEntries = SdkWindowManager.getInstance().appEntries
        appEntries?.let {
            val entry = it.entries.find { entry ->
                entry.value.appId == gameEntry?.appId
            }
            if(entry != null) {
                fillEntryMap(map, entry.value)
            } else {
               fillEntryMap(map, gameEntry)
            }
            val str = JSONObject(map).toString()
            EventTracker.trackEvent(key, str)
       }
    }


    /**
     *
     * @param step Int 步骤
     * @param type Int 类型
     * @param result Int? 结果，默认为空不填
     * @param dataAction ActionTransfer.DataAction? 用来获取sdk版本、渠道、登录码等信息
     * @param entry SharkGameEntry? 用来获取appid
     * @param errorCode Int 错误码，默认为-1不填
     * @param errorMsg String 错误信息，随错误码一起填写，默认为“”
     */
    fun reportStep(step: Int, type:Int, result: Int? = null, dataAction: ActionTransfer.DataAction? = null, entry:SharkGameEntry? = null, errorCode: Int = -1, errorMsg: String = "") {
        // Every field except appid is read from dataAction's bundle. A null dataAction or bundle
        // gives 0, "" or false for those fields.
        logDebugService("AnalyticsUtil: step = $step type = $type result = $result dataAction = $dataAction gameEntry = $entry errorCode = $errorCode errorMsg = $errorMsg")
        val sdkVersionCode = dataAction?.bundle?.getInt("sdkVersionCode") ?:0
        val sdkVersionName = dataAction?.bundle?.getString("sdkVersionName")?:""
        val bsChannel = dataAction?.bundle?.getString("sdkChannel")?:""
        val loginCode  = dataAction?.bundle?.getString("loginCode", "")?:""
        val antiAddiction = dataAction?.bundle ?.getBoolean("anti_addiction")?: false
        try {
            val obj = JSONObject()
            // appid is "" when no entry is given.
            obj.put("appid", entry?.appId ?: "")
            obj.put("bs_channel", bsChannel)
            obj.put("login_code", loginCode)
            obj.put("sdk_version_code", sdkVersionCode)
            obj.put("sdk_version_name", sdkVersionName)
            obj.put("game_service_version_code", 241)
            obj.put("game_service_version_name", "5.8.5")
            obj.put("anti_addiction", if (antiAddiction)  2 else 1)
            obj.put("type", type)
            obj.put("step", step)
            obj.put("sdk_runtime_env", 2)
            // The result key is omitted when result is null.
            result?.let {
                obj.put("result", it)
            }
            // -1 marks the error as absent, and err_code and msg are written together. For
            // example, errorCode 0 is still sent, with errorMsg defaulting to "".
            if (errorCode != -1) {
                obj.put("err_code", errorCode)
                obj.put("msg", errorMsg)
            }

            val str = obj.toString()

            EventTracker.trackEvent(1710014L, str)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     *
     * @param step Int 步骤
     * @param result Int? 结果，默认null不填
     * @param sharkBuyInfo SharkBuyInfo?
     * @param gameEntry SharkGameEntry?
     * @param payOrderNo String? 订单ID,默认null不填
     * @param errCode Int? 错误码,默认null不填
     * @param msg String? 错误信息，默认null不填
     */
    fun reportPayStep(step: Int, result: Int? = null, sharkBuyInfo: SharkBuyInfo? = null, gameEntry: SharkGameEntry? = null, payOrderNo: String? = null, errCode: Int? = null, msg: String? = null) {
        logDebugService( " AnalyticsUtil: step = $step result = $result sharkBuyInfo = $sharkBuyInfo gameEntry = $gameEntry payOrderNo = $payOrderNo errCode = $errCode msg = $msg")
        try {
            // All version, channel, login and flag fields come from the purchase extras. Missing
            // extras give 0, "" or false.
            val extraInfo = sharkBuyInfo?.extraInfo
            val sdkVersionCode = extraInfo?.getInt("sdkVersionCode", 0) ?:0
            val sdkVersionName = extraInfo?.getString("sdkVersionName", "") ?:""
            val bsChannel = extraInfo?.getString("sdkChannel", "")?:""
            val loginCode = extraInfo?.getString("loginCode","")?:""
            val antiAddiction = extraInfo?.getBoolean("anti_addiction") ?: false
            // The default is -1, and only values above 0 are sent. A play_status of 0 is therefore
            // left out like a missing one.
            val playStatus = extraInfo?.getInt("play_status", -1)?:-1
            val obj = JSONObject()
            obj.put("bs_channel", bsChannel)
            obj.put("login_code", loginCode)
            obj.put("sdk_version_code", sdkVersionCode)
            obj.put("sdk_version_name", sdkVersionName)
            obj.put("game_service_version_code", 241)
            obj.put("game_service_version_name", "5.8.5")
            obj.put("anti_addiction", if (antiAddiction)  2 else 1)
            obj.put("step", step)
            obj.put("sdk_runtime_env", 2)
            result?.let {
                obj.put("result", it)
            }
            // session_id is sent only when gameEntry has account info.
            gameEntry?.accountInfo?.let {
                obj.put("session_id", it.session)
            }
            // With Android's JSONObject, putting a null orderId removes the key, so cp_order_id is
            // simply absent in that case.
            obj.put("cp_order_id", sharkBuyInfo?.orderId)
            payOrderNo?.let {
                obj.put("bs_order_id", it)
            }
            // appid and the real-name fields follow the same token mapping as putCommonFields and
            // are written only when gameEntry is non-null.
            gameEntry?.let {
                obj.put("appid", it.appId)
                val token = ServiceToken.getToken(WindowApplication.app, it.appId)
                val realNameState = if (token != null) {
                    if (token.isCertified) {
                        if (token.age < 18) 2 else 1
                    } else {
                        3
                    }
                } else {
                    99
                }
                obj.put("real_name_state", realNameState)

                val token1 = ServiceToken.getToken(WindowApplication.app, it.appId)
                val realNamePolicy = if (token1 != null) {
                    when (token1.certificationType) {
                        0 -> 2
                        1 -> 3
                        2 -> 1
                        else -> 99
                    }
                } else {
                    99
                }
                obj.put("real_name_policy", realNamePolicy)
            }
            // This reads the shared payType, so a value set for an earlier payment stays in effect
            // until it is changed.
            if (payType != -1) {
                obj.put("pay_type", payType)
            }
            if (playStatus > 0) {
                obj.put("play_status", playStatus)
            }

            // Unlike reportStep, err_code and msg are each written on their own whenever they are
            // non-null.
            errCode?.let {
                obj.put("err_code", it)
            }
            msg?.let {
                obj.put("msg", it)
            }

            val str = obj.toString()

            EventTracker.trackEvent(1710016L, str)
        }catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * The caller's from value is added to the common fields.
     */
    fun reportEntrySource(from:String, sharkBuyInfo: SharkBuyInfo?, gameEntry: SharkGameEntry?) {
        val obj = JSONObject()
        putCommonFields(obj, sharkBuyInfo, gameEntry)
        obj.put("from", from)
        EventTracker.trackEvent(1710026L, obj.toString())

    }
}
