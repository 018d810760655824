package com.mivarex.gamesdkapp.data

/**
 * Holds either a value or the exception that took its place.
 */
sealed class Result<out T : Any> {

    class Success<out T : Any>(val data: T) : Result<T>()
    /**
     * Being Result<Nothing> with out variance, Error fits any Result<T>.
     */
    class Error(val exception: Throwable) : Result<Nothing>()
}
