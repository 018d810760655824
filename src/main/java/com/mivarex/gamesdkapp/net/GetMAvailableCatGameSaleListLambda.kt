/*
 * Requests a page of ten sale entries for the given range, using the stored app id and key, and
 * converts the reply into an ApiResult.
 */
package com.mivarex.gamesdkapp.net

import app.permission.AppGlobals
import com.mivarex.gamesdkapp.data.RangeUserInfo
import com.mivarex.gamesdkapp.data.SaleList

internal class GetMAvailableCatGameSaleListLambda(
    val repository: AppRepository,
    val range: Int,
    val start: Int
) : suspend () -> ApiResult<SaleList> {
    override suspend fun invoke(): ApiResult<SaleList> {
        val service = BSNetService.getInstance()
        // Throws NullPointerException if no token is stored.
        val token = AppGlobals.bsUserInfo?.token!!
        val info = RangeUserInfo(AppGlobals.bsUserInfo?.appId, AppGlobals.bsUserInfo?.appKey, range)
        val it = service.getAvailableCatGameSaleList(token, info, start, 10)
        return repository.convertResponse(it)
    }
}
