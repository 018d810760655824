/*
 * Holds one process-wide mutable flag, false until some caller sets it.
 */
package app.analytics

/**
 * 一些标志
 */
object GlobalFlags {
	var enabled = false
}
