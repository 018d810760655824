/*
 * Open timeout exception that extends Exception directly, so catching NetworkException misses it.
 */
package com.mivarex.gamesdkapp.data

open class NetWorkTimeoutException (message:String? = null): Exception(message)
