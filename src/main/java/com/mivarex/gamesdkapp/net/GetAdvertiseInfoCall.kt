/*
 * Suspending pass-through that forwards the token and advertise user info to the repository's
 * advertise request, returning its ApiResult as is.
 */
package com.mivarex.gamesdkapp.net

import com.mivarex.gamesdkapp.data.AdvertiseInfo
import com.mivarex.gamesdkapp.data.AdvertiseUserInfo

suspend fun getAdvertiseInfoCall(
    repository: AppRepository,
    token: String,
    info: AdvertiseUserInfo
): ApiResult<AdvertiseInfo> {
    return repository.getAdvertiseRequest(token, info)
}
