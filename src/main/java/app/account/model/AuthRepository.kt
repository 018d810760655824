package app.account.model

import app.data.local.ConfigHolderA
import app.data.remote.AccountClientProvider
import com.mivarex.gamesdkapp.data.AuthTokenReq
import com.mivarex.gamesdkapp.data.VerificationCodeReq

//认证用的数据源
class AuthRepository private constructor(
    configHolder: ConfigHolderA,
    private val service: AccountClientProvider
    ) {

    //获取认证token
    fun getAuthToken(bsChannel: String, req: AuthTokenReq, extra:String?, extraSecond: String?) =
        service.accountClient.requestAuthToken(bsChannel, req,extra, extraSecond)

    //获取验证码
    fun requestVerificationCode(
        bsChannel: String,
        req: VerificationCodeReq
    ) = service.accountClient.sendVerificationCode(bsChannel, req)

    companion object {
        //伴随对象实现单例模式
        private var instance: AuthRepository? = null
        /***创建单例对象*/
        fun getInstance(
            configHolder: ConfigHolderA,
            service: AccountClientProvider
        ): AuthRepository {
            // Once an instance exists, later calls return it and ignore their configHolder and
            // service.
            return instance ?: synchronized(this) {
                // Checked again inside the lock, so two first callers racing past the outer check
                // build only one instance.
                instance ?: AuthRepository(configHolder, service).also {
                    //得到实例
                    instance = it
                }
            }
        }
    }
}
