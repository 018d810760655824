/*
 * Callback contract delivering an integer status code together with a non-null result.
 */
package app.init.util

interface ResultCallback<T : Any> {
    fun onResult(code: Int, result: T)
}
