/*
 * Suspending pass-through to the repository's book request, forwarding token, user info and the
 * paging values start and limit without validation.
 */
package com.mivarex.gamesdkapp.net

import com.mivarex.gamesdkapp.data.BookGameList
import com.mivarex.gamesdkapp.data.UserInfo

suspend fun getBookGameListCall(
    repository: AppRepository,
    token: String,
    info: UserInfo,
    start: Int,
    limit: Int
): ApiResult<BookGameList> {
    return repository.getBookRequest(token, info, start, limit)
}
