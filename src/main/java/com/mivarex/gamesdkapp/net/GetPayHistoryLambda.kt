/*
 * Holds a token, user info, offset and page limit, and passes them unchanged to the repository's
 * pay history request when invoked.
 */
package com.mivarex.gamesdkapp.net

import com.mivarex.gamesdkapp.data.PayList
import com.mivarex.gamesdkapp.data.UserInfo

internal class GetPayHistoryLambda(
    val repository: AppRepository,
    val token: String?,
    val info: UserInfo?,
    val start: Int,
    val limit: Int
) : suspend () -> ApiResult<PayList> {
    override suspend fun invoke(): ApiResult<PayList> {
        return repository.getPayHistoryRequest(token, info, start, limit)
    }
}
