/*
 * Holds startIndex and defers the repository's getMyGiftRequest call until this suspending
 * function is invoked.
 */
package com.mivarex.gamesdkapp.net

import com.mivarex.gamesdkapp.data.GiftList

internal class GetMyGiftLambda(
    val repository: AppRepository,
    val startIndex: Int
) : suspend () -> ApiResult<GiftList> {
    override suspend fun invoke(): ApiResult<GiftList> {
        return repository.getMyGiftRequest(startIndex)
    }
}
