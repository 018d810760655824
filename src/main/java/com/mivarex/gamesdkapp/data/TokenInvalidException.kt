/*
 * Open exception type for an invalid token; the message may be null.
 */
package com.mivarex.gamesdkapp.data

open class TokenInvalidException(message: String? = null) : Exception(message)
