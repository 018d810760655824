/*
 * Holds the start offset and defers the repository's getMySaleListRequest call until this
 * suspending function runs.
 */
package com.mivarex.gamesdkapp.net

import com.mivarex.gamesdkapp.data.SaleList

internal class GetMySaleListLambda(
    val repository: AppRepository,
    val start: Int
) : suspend () -> ApiResult<SaleList> {
    override suspend fun invoke(): ApiResult<SaleList> {
        return repository.getMySaleListRequest(start)
    }
}
