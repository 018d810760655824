/*
 * Suspending wrappers over ServiceRemoteDataSource for SDK login, system config, user profile and
 * VIP sets. Each returns the data source's Result unchanged, so success and failure are decided
 * there and callers must inspect the Result. All four must be called from a coroutine. getInstance
 * builds one shared instance on first use, and later arguments are ignored.
 */
package app.account.model

import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamesdkapp.cache.ServiceSystemConfigInfo
import com.mivarex.gamesdkapp.data.LoginReq
import com.mivarex.gamesdkapp.data.Result
import com.mivarex.gamesdkapp.data.SystemConfigReq
import com.mivarex.gamesdkapp.data.UserProfileX
import com.mivarex.gamesdkapp.data.VipSetsResp
import com.mivarex.gamesdkapp.data.source.remote.ServiceRemoteDataSource
import app.data.local.ConfigHolderC

//登录用的数据源
class SdkLoginRepository private constructor(
    configHolder: ConfigHolderC,
    val service: ServiceRemoteDataSource
    ) {

    suspend fun sdkLogin(
        extra: String,
        entry: SharkGameEntry,
        req: LoginReq,
        extraSecond: String
    ): Result<LoginInfo> =
        service.sdkLogin(extra, req, extraSecond)

    suspend fun getSystemConfig(sharkChannel: String, req: SystemConfigReq): Result<ServiceSystemConfigInfo> =
        service.systemConfig(sharkChannel, req)

    suspend fun getProfile(token: String, sharkChannel: String): Result<UserProfileX> =
        service.getProfile(token, sharkChannel)

    suspend fun getBlackVipSets(sharkChannel: String, token: String): Result<VipSetsResp> =
        service.getVipSets(sharkChannel, token)

    companion object {
        //伴随对象实现单例模式
        private var instance: SdkLoginRepository? = null
        /***创建单例对象*/
        fun getInstance(
            configHolder: ConfigHolderC,
            service: ServiceRemoteDataSource
        ): SdkLoginRepository {
            // The unlocked check returns an existing instance quickly; the locked recheck keeps
            // two first callers from building two.
            return instance ?: synchronized(this) {
                instance ?: SdkLoginRepository(configHolder, service).also {
                    //得到实例
                    instance = it
                }
            }
        }
    }
}
