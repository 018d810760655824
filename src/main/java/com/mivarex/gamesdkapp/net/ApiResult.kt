package com.mivarex.gamesdkapp.net

/**
 * The class is sealed, so toString's when is exhaustive; Error and Failed each carry only an Int
 * code.
 */
sealed class ApiResult<out T: Any> {
    data class Success<out T : Any>(val data: T) : ApiResult<T>()
    data class Error(val code : Int) : ApiResult<Nothing>()
    data class Failed(val code: Int) : ApiResult<Nothing>()

    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data = $data]"
        is ApiResult.Error -> "Error[exception = $code]"
        is Failed -> "Failed[code=$code]"
    }

}
