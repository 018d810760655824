/*
 * Single-method callback that hands one value of type T to its receiver.
 */
package app.base

interface DataCallback<T> {
    fun onData(data: T)
}
