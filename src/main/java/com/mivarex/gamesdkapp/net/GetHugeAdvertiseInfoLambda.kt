/*
 * Suspending function object that hands the captured token and advertise user info to the
 * repository's huge-advertise request when invoked.
 */
package com.mivarex.gamesdkapp.net

import com.mivarex.gamesdkapp.data.AdvertiseUserInfo
import com.mivarex.gamesdkapp.data.HugeAdvertiseInfo

internal class GetHugeAdvertiseInfoLambda(
    val repository: AppRepository,
    val token: String,
    val info: AdvertiseUserInfo
) : suspend () -> ApiResult<HugeAdvertiseInfo> {
    override suspend fun invoke(): ApiResult<HugeAdvertiseInfo> {
        return repository.getHugeAdvertiseRequest(token, info)
    }
}
