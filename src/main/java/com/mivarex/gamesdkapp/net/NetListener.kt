/*
 * Callback type that receives a network call's outcome as an ApiResult.
 */
package com.mivarex.gamesdkapp.net

//网络执行结果回调
interface NetListener<T : Any> {
    /**
     * The payload type is nullable, so implementations must handle null data.
     */
    fun netResult(apiResult: ApiResult<T?>)
}
