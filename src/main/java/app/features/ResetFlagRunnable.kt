/*
 * Clears the window's expanded flag, then schedules it to hide.
 */
package app.features

class ResetFlagRunnable(private val window: OriginWindow) : Runnable {
    override fun run() {
        window.isExpanded = false
        window.scheduleHide()
    }
}
