/*
 * Suspending pass-through that forwards the token and user info to the repository's features
 * request and returns its ApiResult.
 */
package com.mivarex.gamesdkapp.net

import com.mivarex.gamesdkapp.data.FeaturesInfo
import com.mivarex.gamesdkapp.data.UserInfo

suspend fun getFeaturesInfoCall(
    repository: AppRepository,
    token: String,
    info: UserInfo
): ApiResult<FeaturesInfo> {
    return repository.getFeatures(token, info)
}
