/*
 * Hides the manager's overlay, detaches it from the window manager if it is still attached, and
 * clears the overlay reference.
 */
package app.base

import com.mivarex.gamesdkapp.base.BSWindowManager

internal class WindowDismissTask(private val manager: BSWindowManager) : Runnable {
    override fun run() {
        with(manager.overlayWindow) {
            this?.hide()

            if (this != null) {
                hide()
                if (windowToken != null) manager.mWindowManager.removeViewImmediate(this)
                manager.overlayWindow = null
            }
        }
    }
}
