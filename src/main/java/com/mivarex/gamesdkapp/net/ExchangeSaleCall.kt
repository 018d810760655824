/*
 * Suspending wrapper that passes a key straight to the repository's sale-exchange request and
 * returns its result.
 */
package com.mivarex.gamesdkapp.net

import com.mivarex.gamesdkapp.data.SaleInfo

suspend fun exchangeSaleCall(repository: AppRepository, key: String): ApiResult<SaleInfo> {
    return repository.exchangeSaleRequest(key)
}
