/*
 * Declares a memberless class that other classes can subclass.
 */
package com.mivarex.gamesdkapp.data

/**
 * Kotlin classes are final by default, so open is what permits subclassing.
 */
open class WindowCallbackInfo
