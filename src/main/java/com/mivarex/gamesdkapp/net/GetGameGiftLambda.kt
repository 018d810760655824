/*
 * Fetches one page of ten game gifts starting at startIndex, then turns the service reply into an
 * ApiResult through the repository.
 */
package com.mivarex.gamesdkapp.net

import app.permission.AppGlobals
import com.mivarex.gamesdkapp.data.GiftList

internal class GetGameGiftLambda(val repository: AppRepository, val startIndex: Int) :
    suspend () -> ApiResult<GiftList> {
    override suspend fun invoke(): ApiResult<GiftList> {
        val service = BSNetService.getInstance()
        // Throws NullPointerException when no user info or token is stored.
        val token = AppGlobals.bsUserInfo?.token!!
        val it = service.getGameGiftList(token, AppGlobals.userInfo!!, startIndex, 10)
        return repository.convertResponse(it)
    }
}
