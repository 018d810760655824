/*
 * Passes account requests straight to service.accountClient: auth token, verification code,
 * password, code and third-party login, plus quick login, where queryPhoneByToken exchanges a
 * carrier token map for phone data and quickLoginPhone sends a QuickLoginPhoneResp. The
 * non-suspend methods return whatever the client call returns, so any async handling belongs to
 * that client; the two suspend methods must be called from a coroutine. bsChannel is forwarded
 * unchanged. configHolder is only a constructor parameter and is not kept.
 */
package app.account.model

import app.data.local.ConfigHolderA
import app.data.remote.AccountClientProvider
import com.mivarex.gamesdkapp.data.AuthTokenReq
import com.mivarex.gamesdkapp.data.LoginViaThirdPartyReq
import com.mivarex.gamesdkapp.data.PwdLoginReq
import com.mivarex.gamesdkapp.data.QuickLoginPhoneResp
import com.mivarex.gamesdkapp.data.VerificationCodeLoginReq
import com.mivarex.gamesdkapp.data.VerificationCodeReq

//认证用的数据源
class AuthRepository private constructor(
    configHolder: ConfigHolderA,
    val service: AccountClientProvider
    ) {

    //获取认证token
    fun getAuthToken(bsChannel: String, req: AuthTokenReq, extra:String?, extraSecond: String?) =
        service.accountClient.requestAuthToken(bsChannel, req,extra, extraSecond)

    //获取验证码
    fun requestVerificationCode(
        bsChannel: String,
        req: VerificationCodeReq
    ) = service.accountClient.sendVerificationCode(bsChannel, req)

    //密码登录
    fun loginWithPassword(bsChannel: String, req: PwdLoginReq) =
        service.accountClient.loginWithPassword(bsChannel, req)

    //验证码登录
    fun loginWithVerificationCode(bsChannel: String, req: VerificationCodeLoginReq) =
        service.accountClient.loginWithCode(bsChannel, req)

    //第三方登录
    fun loginWithThirdParty(bsChannel: String, req: LoginViaThirdPartyReq) =
        service.accountClient.loginViaThirdParty(bsChannel, req)

    //一键登录：用运营商token换手机号
    suspend fun queryPhoneByToken(data: HashMap<String, String>) =
        service.accountClient.fetchQuickLoginPhone(data)

    //一键登录
    suspend fun quickLoginPhone(data: QuickLoginPhoneResp) =
        service.accountClient.quickLogin(data)

    companion object {
        //伴随对象实现单例模式
        private var instance: AuthRepository? = null
        /***创建单例对象*/
        fun getInstance(
            configHolder: ConfigHolderA,
            service: AccountClientProvider
        ): AuthRepository {
            // Double-checked creation: the outer check skips the lock once an instance exists, and
            // the inner check, inside the lock, stops two first callers from each building one.
            return instance ?: synchronized(this) {
                instance ?: AuthRepository(configHolder, service).also {
                    //得到实例
                    instance = it
                }
            }
        }
    }
}
