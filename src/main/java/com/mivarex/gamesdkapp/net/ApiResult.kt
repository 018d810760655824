package com.mivarex.gamesdkapp.net

/**
 * The class is sealed, so toString's when is exhaustive; Error carries only an Int code, Failure a
 * code and a message.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val code : Int) : ApiResult<Nothing>()
    data class Failure(val code: Int, val message: String) : ApiResult<Nothing>()

    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data = $data]"
        is ApiResult.Error -> "Error[exception = $code]"
        is Failure -> "Failure[code=$code, message=$message]"
    }

}
