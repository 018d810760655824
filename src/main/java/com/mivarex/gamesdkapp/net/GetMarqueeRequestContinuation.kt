@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mivarex.gamesdkapp.net

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetMarqueeRequestContinuation(@JvmField val repository: AppRepository, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    // Value kept across a suspension point of the request
    @JvmField
    var savedLocal: Any? = null

    /**
     * Resume point; on resume the sign bit is OR-ed in, leaving the low bits unchanged.
     */
    @JvmField
    var label: Int = 0

    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Must be stored before re-entry so the request can read it.
        this.result = result
        // Flags the continuation as resumed before re-entering the request
        label = label or Int.MIN_VALUE
        return AppRepository.accessGetMarqueeRequest(repository, null, null, this)
    }
}
