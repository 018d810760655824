/*
 * Creates a fresh login bar window, stores it in the manager's overlay slot and registers the
 * manager for its window events.
 */
package app.base

import android.content.Context
import app.features.LoginBarWindow
import com.mivarex.gamesdkapp.base.BSWindowManager

internal class WindowCallbackTask(private val manager: BSWindowManager, private val context: Context) : Runnable {
    override fun run() {
        manager.overlayWindow = LoginBarWindow(context = context).apply { setWindowEventCallback(manager) }
    }
}
