/*
 * Runs when a game process's binder dies. It drops that pid's callbacks, game info and visibility
 * from the window manager, closes all windows and popups, and tells the float-view manager how
 * many games remain. When the game map is empty afterwards and a context exists, the shared
 * poor-network receiver is unregistered and its instance is cleared.
 */
package app.launch

import com.mivarex.gamesdkapp.service.BsGameCenterWindowService
import app.core.SdkWindowManager
import app.floatview.FloatViewManager
import app.popup2.PopupManager
import floatwindow.receiver.PoorNetworkReceiver

/**
 * Releases everything kept for a game process whose binder has died, and unregisters the
 * network receiver once no game is left.
 */
internal class BinderDeathCleanupTask(
    private val deathOwner: BsGameCenterWindowService.BinderDeathImpl,
) : Runnable {

    override fun run() {
        SdkWindowManager.getInstance().destroyCallbacks.remove(deathOwner.pid)
        val remove = SdkWindowManager.getInstance().gameInfos.remove(deathOwner.pid)
        val floatViewManager = FloatViewManager.InstanceHolder.INSTANCE
        // The float-view manager is given the window manager's game map after the pid was removed
        // from it.
        floatViewManager.gameInfos = SdkWindowManager.getInstance().gameInfos
        // Game count is taken before the windows are dismissed
        val gameCount = SdkWindowManager.getInstance().gameInfos.size
        SdkWindowManager.getInstance().dismissAllWindows()
        PopupManager.getInstance().clearPopup()

        floatViewManager.onActivityDestroyed(deathOwner.pid, gameCount)
        SdkWindowManager.getInstance().resumeCallbacks.remove(deathOwner.pid)
        SdkWindowManager.getInstance().destroyCallbacks.remove(deathOwner.pid)
        SdkWindowManager.getInstance().gameInfos.remove(deathOwner.pid)
        SdkWindowManager.getInstance().gameVisibility.remove(deathOwner.pid)
        if (SdkWindowManager.getInstance().gameInfos.size == 0) {
            val sdkWindowManager = SdkWindowManager.getInstance()
            val sdkContext = sdkWindowManager.context
            if (sdkContext != null) {
                val receiver = PoorNetworkReceiver.instance
                if (receiver != null) {
                    sdkContext.unregisterReceiver(receiver)
                    // Clearing the instance keeps a later cleanup from unregistering the same
                    // receiver again.
                    PoorNetworkReceiver.instance = null
                }
            }
        }
    }
}
