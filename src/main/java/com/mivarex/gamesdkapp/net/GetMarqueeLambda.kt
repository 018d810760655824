/*
 * Captures a token and user info so the repository's marquee request runs later, when this
 * function is invoked.
 */
package com.mivarex.gamesdkapp.net

import com.mivarex.gamesdkapp.data.MarqueeInfo
import com.mivarex.gamesdkapp.data.UserInfo

internal class GetMarqueeLambda(
    val repository: AppRepository,
    val token: String,
    val info: UserInfo
) : suspend () -> ApiResult<MarqueeInfo> {
    override suspend fun invoke(): ApiResult<MarqueeInfo> {
        return repository.getMarqueeRequest(token, info)
    }
}
