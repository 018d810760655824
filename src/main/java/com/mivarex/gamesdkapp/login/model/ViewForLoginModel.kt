/*
 * Signs a player in on the login screen, either by re-using a stored token together with cached
 * login info (autoLogin) or by exchanging a fresh auth code (sdkLogin), and publishes each outcome
 * as a LoginUpdate on loginResultLiveData. autoLogin checks the appId and account type, then hands
 * off to linkAccountFastLogin. That method loads the token, looks for the login info in an
 * in-memory map, falls back to a decrypted file cache, and only then calls the service's
 * fastLogin. Both login paths map failures the same way: server errors keep their own code, a
 * timeout becomes -1001 and any other failure becomes -1002. loadUserInfo separately fills
 * userInfoLiveData with profile fields from the first source that has them.
 */
package com.mivarex.gamesdkapp.login.model

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.protocol.AccountType
import com.mivarex.gamecenter.sdk.protocol.ServiceToken
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import com.mivarex.gamesdkapp.WindowApplication
import com.mivarex.gamesdkapp.data.AuthTokenResp
import com.mivarex.gamesdkapp.data.DataException
import com.mivarex.gamesdkapp.data.FastLoginReq
import com.mivarex.gamesdkapp.data.LoginReq
import com.mivarex.gamesdkapp.data.NetWorkTimeoutException
import com.mivarex.gamesdkapp.data.Result
import com.mivarex.gamesdkapp.data.ServerErrorException
import com.mivarex.gamesdkapp.protocol.GameLastLoginInfo
import app.analytics.NetworkUtils
import app.net.http.JsonUtils
import app.util.SdkUtils
import app.login.token.TokenStore
import app.analytics.AnalyticsUtil
import app.di.DataRepositories
import app.login.LoginResultCache
import app.login.UserProfileFetcher
import app.logincache.LoginCache
import kotlinx.coroutines.launch
import java.io.RandomAccessFile

/**
 * Observers read login results and profile data through the two LiveData fields; the methods only
 * ever post to them, so updates arrive on the main thread.
 */
class ViewForLoginModel : ViewModel() {

    /**
     * Holds nickname, avatar URL and id, in that order. The id is null when the profile comes from
     * UserProfileFetcher.
     */
    val userInfoLiveData = MutableLiveData<Triple<String?, String?, String?>>()

    /**
     * Must be called from a coroutine. Every path posts exactly one LoginUpdate with useCache
     * true, including the early returns. autoLogin calls this only after validating appId and
     * account type.
     */
    suspend fun linkAccountFastLogin(context: Context,
                                     type: AccountType,
                                     gameEntry: SharkGameEntry,
                                     loginCode: String?,
                                     triggerAction: ActionTransfer.DataAction,
                                     openId: String) {
        // 上报第3、4步
        AnalyticsUtil.reportStep(3, 1, 1, triggerAction, gameEntry)
        AnalyticsUtil.reportStep(4, 1, 1, triggerAction, gameEntry)
        // Without a stored token, login data is cleared and code 9 is posted; no network call is
        // made.
        val toke = TokenStore.load(WindowApplication.app, gameEntry.appId, openId)
        if (toke == null){
            SdkUtils.clearLoginData(WindowApplication.app)
            loginResultLiveData.postValue(LoginUpdate(Result.Error(DataException(9, "SharkLinkAccount为空")), type.ordinal, true))
            return
        }
        //携带openID的免登录
        val openid = toke.uid
        val hs_token = toke.token
        val loginType = type.ordinal
        // The key joins appId and openid with an underscore, so appId "1001" and uid "u9" give
        // "1001_u9". A successful file read stores the result back under the same key, so later
        // calls skip the file.
        var lastLoginInfo = LoginCache.loginInfoMap.get("${gameEntry.appId}_$openid")
        if (lastLoginInfo == null) {
            val loginFile = LoginCache.getLoginRespFile(gameEntry.appId, openid)
            if (loginFile.exists()) {
                var accessFile: RandomAccessFile? = null
                try {
                    accessFile = RandomAccessFile(loginFile, "r")
                    val buf = ByteArray(accessFile.length().toInt())
                    accessFile.read(buf)
                    // 解密后格式：appId_____openId_____登录信息json
                    val decrypt_c = SdkUtils.aesEcbDecrypt(buf, "REPLACE_WITH_KEY".toByteArray())
                    // The decrypted text must split into exactly three parts on the
                    // five-underscore separator; any other count deletes the file.
                    val arr_decrypt = String(decrypt_c).split("_____")
                    if (arr_decrypt.size == 3) {
                        // The file is used only when both its appId and its openid match this
                        // request. On a mismatch the file is deleted, so one account's cache is
                        // never applied to another.
                        if(TextUtils.equals(gameEntry.appId, arr_decrypt[0]) && TextUtils.equals(openid, arr_decrypt[1])) {
                            lastLoginInfo = JsonUtils.fromJson(arr_decrypt[2], LoginInfo::class.java)
                            if (lastLoginInfo == null) {
                                lastLoginInfo = null
                            } else {
                                LoginCache.loginInfoMap.put("${gameEntry.appId}_$openid", lastLoginInfo)
                            }
                        } else {
                            lastLoginInfo = null
                            loginFile.delete()
                        }
                    } else {
                        loginFile.delete()
                        lastLoginInfo = null
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    lastLoginInfo = null
                } finally {
                    try {
                        accessFile?.close()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
        }
        val gameLastLoginInfo = lastLoginInfo?.let { GameLastLoginInfo(it) }
        SdkUtils.logInfoService("GameService.ViewForLoginModel GameLastLoginInfo $gameLastLoginInfo")
        // Both cached info and a non-empty token are required. Only the token, appId and loginCode
        // are sent to the server, not the cached info itself.
        if (gameLastLoginInfo == null || hs_token.isNullOrEmpty()) {
            SdkUtils.clearLoginData(WindowApplication.app)
            loginResultLiveData.postValue(LoginUpdate(Result.Error(DataException(9, "登录信息为空")), loginType, true))
            return
        }
        val authToken = DataRepositories.getServiceRepository(WindowApplication.app).service
        // A null channel or a null loginCode is sent as an empty string.
        when (val result = authToken.fastLogin(gameEntry.sharkChannel ?: "", hs_token, FastLoginReq(gameEntry.appId), loginCode ?: "")) {
            is Result.Success -> {
                Log.i(TAG, "auto login success")
                // 保存登陆信息
                SdkUtils.saveLoginInfo(gameEntry, type, result.data)
                loginResultLiveData.postValue(LoginUpdate(result, loginType, true))
            }
            is Result.Error -> {
                Log.i(TAG, "auto login failed[${result.exception.message}]")
                // Login data is cleared on every failure, before the error type is examined.
                SdkUtils.clearLoginData(WindowApplication.app)
                when (result.exception) {
                    is ServerErrorException -> {
                        SdkUtils.logInfoService("$TAG@sdk auto login failed[${result.exception.code}, ${result.exception.message}]")
                        loginResultLiveData.postValue(LoginUpdate(Result.Error(DataException(result.exception.code, result.exception.message ?: "")), loginType, true))
                        // Only server code 101001 also deletes the stored token for this uid.
                        if (101001 == result.exception.code) {
                            ServiceToken.deleteTokenByUid(context, openid)
                        }
                    }
                    is NetWorkTimeoutException -> {
                        loginResultLiveData.postValue(LoginUpdate(Result.Error(DataException(-1001, "network timeout exception")), loginType, true))
                    }
                    else -> {
                        loginResultLiveData.postValue(LoginUpdate(Result.Error(DataException(-1002, "network exception")), loginType, true))
                    }
                }
            }
        }
    }

    /**
     * Runs in viewModelScope, so the attempt is cancelled when the ViewModel is cleared. An empty
     * appId posts code 4 with the type's ordinal, or 0 if the type is null. A null or NOACCOUNT
     * type clears login data and posts code 9 with platform 0.
     */
    fun autoLogin(gameEntry: SharkGameEntry, accountType: AccountType?, ctx: Context, loginCode: String?, dataAction: ActionTransfer.DataAction, uid: String) {
        viewModelScope.launch {
            if (TextUtils.isEmpty(gameEntry.appId)) {
                loginResultLiveData.postValue(LoginUpdate(Result.Error(DataException(4, "appId为空")), accountType?.ordinal ?: 0, true))
                return@launch
            }
            if (accountType == null || AccountType.AccountType_NOACCOUNT == accountType) {
                SdkUtils.clearLoginData(WindowApplication.app)
                loginResultLiveData.postValue(LoginUpdate(Result.Error(DataException(9, if (accountType == null) "AccountType为空" else "AccountType is NOACCOUNT")), 0, true))
                return@launch
            }
            linkAccountFastLogin(ctx, accountType, gameEntry, loginCode, dataAction, uid)
        }
    }

    /**
     * Tries three sources in order and posts only from the first that yields a value, because each
     * return inside let skips the rest. If none yields, nothing is posted.
     */
    fun loadUserInfo(gameEntry: SharkGameEntry) {
        TokenStore.load(WindowApplication.app, gameEntry.appId, "")?.let {
            userInfoLiveData.postValue(Triple(it.nickname, it.headUrl, it.hsId))
            return
        }
        UserProfileFetcher.getUserProfile(WindowApplication.app)?.let {
            userInfoLiveData.postValue(Triple(it.first, it.second, null))
            return
        }
        LoginResultCache.readCache()?.profileService?.let {
            userInfoLiveData.postValue(Triple(it.nickname, it.avatar, it.sharkID))
        }
    }

    /**
     * Receives the result of every login path; useCache and platform are carried along so
     * observers can tell the attempts apart.
     */
    val loginResultLiveData: MutableLiveData<LoginUpdate> = MutableLiveData()


    /**
     * In the autoLogin path, platform is the AccountType ordinal and useCache is always true.
     * sdkLogin passes both through unchanged from its caller.
     */
    class LoginUpdate(val result: Result<LoginInfo>, val platform: Int, val useCache: Boolean)

    fun sdkLogin(authCode: String, gameEntry: SharkGameEntry, platform: Int, loginCode: String,
                 useCache: Boolean) {
        // The network check runs before any coroutine is launched, so an offline attempt posts
        // code 3 without touching the repository.
        if (!NetworkUtils.isNetworkAvailable()) {
            loginResultLiveData.postValue(LoginUpdate(Result.Error(DataException(3, "网络未连接")), platform, useCache))
            return
        }
        viewModelScope.launch {
            when (val result: Result<LoginInfo> = DataRepositories.getServiceRepository(WindowApplication.app).sdkLogin(gameEntry.sharkChannel
                    ?: "", gameEntry, LoginReq(authCode, gameEntry.appId, gameEntry.appKey), loginCode)) {
                is Result.Success -> {
                    //保存登陆信息
                    SdkUtils.logInfoService("$TAG@sdk login success")
                    // The int platform is turned back into an AccountType with fromInt before the
                    // login info is saved.
                    SdkUtils.saveLoginInfo(gameEntry, AccountType.fromInt(platform), result.data)
                    loginResultLiveData.postValue(LoginUpdate(result, platform, useCache))
                }
                is Result.Error -> {
                    result.exception.printStackTrace()
                    SdkUtils.logInfoService("$TAG@sdk login failed[${result.exception.message}]")
                    when (result.exception) {
                        is ServerErrorException -> {
                            SdkUtils.logInfoService("$TAG@sdk login failed[${result.exception.code}, ${result.exception.message}]")
                            // The server's own code is kept unchanged; a null message becomes an
                            // empty string.
                            loginResultLiveData.postValue(LoginUpdate(Result.Error(DataException(result.exception.code, result.exception.message
                                    ?: "")), platform, useCache))
                        }
                        is NetWorkTimeoutException -> {
                            loginResultLiveData.postValue(LoginUpdate(Result.Error(DataException(-1001, "network timeout exception")), platform, useCache))
                        }
                        else -> {
                            loginResultLiveData.postValue(LoginUpdate(Result.Error(DataException(-1002, "network exception")), platform, useCache))
                        }
                    }
                }
            }
        }
    }

    val authTokenLiveData: MutableLiveData<AuthTokenResp> = MutableLiveData()



    companion object {
        // Used as the Logcat tag and as the prefix of messages sent to SdkUtils.logInfoService.
        private const val TAG = "GameService.ViewForLoginModel"
    }
}
