/*
 * Suspending pass-through that sends only the token to the repository's certify request.
 */
package com.mivarex.gamesdkapp.net

import com.mivarex.gamesdkapp.data.CertifyInfo

suspend fun getCertifyCall(
    repository: AppRepository,
    token: String
): ApiResult<CertifyInfo> {
    return repository.getCertifyRequest(token)
}
