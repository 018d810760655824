/*
 * Open exception type, so subclasses can extend it; the message defaults to null.
 */
package com.mivarex.gamesdkapp.data

open class WebServiceException(message: String? = null) : Exception(message)
