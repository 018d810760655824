package app.account.model

import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamesdkapp.data.LoginReq
import com.mivarex.gamesdkapp.data.Result
import app.data.local.ConfigHolderC
import app.data.remote.ServiceClientProvider

//登录用的数据源
class SdkLoginRepository private constructor(
    configHolder: ConfigHolderC,
    private val service: ServiceClientProvider
    ) {

    /**
     * Suspends, so it must be called from a coroutine; the result comes straight from the service.
     */
    suspend fun sdkLogin(
        extra: String,
        entry: SharkGameEntry,
        req: LoginReq,
        extraSecond: String
    ): Result<LoginInfo> =
        service.sdkLogin(extra, req, extraSecond)

    companion object {
        //伴随对象实现单例模式
        private var instance: SdkLoginRepository? = null
        /***创建单例对象*/
        fun getInstance(
            configHolder: ConfigHolderC,
            service: ServiceClientProvider
        ): SdkLoginRepository {
            // Once an instance exists, later calls return it and ignore their arguments.
            return instance ?: synchronized(this) {
                // Rechecked under the lock so two first callers build only one instance.
                instance ?: SdkLoginRepository(configHolder, service).also {
                    //得到实例
                    instance = it
                }
            }
        }
    }
}
