/*
 * Contract for objects that can be started on demand.
 */
package app.base

interface Startable {
    fun start()
}
