/*
 * Suspending pass-through to the repository's activity request; token, user info, start and limit
 * are forwarded unchanged, with no range checks here.
 */
package com.mivarex.gamesdkapp.net

import com.mivarex.gamesdkapp.data.ActivityList
import com.mivarex.gamesdkapp.data.UserInfo

suspend fun getActivityInfoCall(
    repository: AppRepository,
    token: String,
    info: UserInfo,
    start: Int,
    limit: Int
): ApiResult<ActivityList> {
    return repository.getActivityRequest(token, info, start, limit)
}
