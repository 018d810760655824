/*
 * Suspending wrapper that forwards a gift id to the repository's exchange-gift request unchanged.
 */
package com.mivarex.gamesdkapp.net

import com.mivarex.gamesdkapp.data.GiftKey

suspend fun exchangeGiftCall(repository: AppRepository, giftId: Int): ApiResult<GiftKey> {
    return repository.getExchangeGiftRequest(giftId)
}
