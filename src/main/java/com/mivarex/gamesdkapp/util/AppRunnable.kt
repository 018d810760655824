/*
 * Adapts a typed callback to Runnable: go passes its value to the callback, then calls run.
 */
package com.mivarex.gamesdkapp.util

class AppRunnable<T>(private val callback: (T) -> Unit) : Runnable {

    fun go(t: T) {
        callback.invoke(t)
        run()
    }

    override fun run() {
    }
}
