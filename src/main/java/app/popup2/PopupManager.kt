/*
 * Holds shared popup state for the process in a lazily created singleton: the window manager, the
 * popup controller, package and app identifiers, game entries, a fallback token and a main-thread
 * handler. getInstance uses double-checked locking over a volatile field, so concurrent first
 * calls create only one instance. context, packageName and popupConfig are lateinit and must be
 * set before they are read, or Kotlin throws on first access. stopTimeTick marks the app as
 * backgrounded, unregisters the minute tick and hides the controller, while clearPopup posts
 * HideControllerTask to the main thread.
 */
package app.popup2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import app.listener.EmptyMarkerListener
import app.popup.looper.LooperTaskManager
import app.popup4.VipUpgradeWindow
import app.popup3.BasePopup
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.protocol.ServiceToken
import java.lang.ref.WeakReference

/**
 * 显示悬浮窗
 */
class PopupManager private constructor() {
    companion object {
        const val TAG: String = "e"
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: app.popup2.PopupManager? = null

        @JvmStatic
        fun getInstance(): app.popup2.PopupManager {
            if (instance == null) {
                synchronized(app.popup2.PopupManager::class.java) {
                    if (instance == null)
                        instance = app.popup2.PopupManager()
                }
            }
            return instance!!
        }
    }

    @JvmField
    var windowManager: WindowManager? = null
    @JvmField
    var enabled: Boolean = false
    @JvmField
    var isInBackground: Boolean = false
    @JvmField
    var controller: BasePopup? = null
    @JvmField
    var gameEntries: HashMap<String, SharkGameEntry>? = null
    lateinit var packageName: String
    @JvmField
    var appId: String? = null
    lateinit var context: Context
    @JvmField
    var gameName: String? = null//游戏名
    @JvmField
    var entryName: String? = null//游戏入口名
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posts it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    val vipUpgradeWindows = mutableListOf<VipUpgradeWindow>()
    var pendingRunnable: WeakReference<Runnable>? = null
    @JvmField
    var callback: Runnable? = null

    lateinit var popupConfig: EmptyMarkerListener
    @JvmField
    var fallbackToken: ServiceToken? = null




    fun getToken(): ServiceToken? {
        // Prefers the token that ServiceToken looks up for this context and package; fallbackToken
        // is returned only when that lookup gives null.
        return ServiceToken.getToken(context, packageName) ?: fallbackToken
    }

    fun stopTimeTick() {
        // The flag is set even when the receiver was never registered, because unregisterTimeTick
        // then just returns.
        isInBackground = true
        LooperTaskManager.unregisterTimeTick()
        controller?.hide()
    }

    /**
     * 游戏进程断开后隐藏弹框
     */
    fun clearPopup() {
        // Posting through mainHandler lets this be called from any thread while the hiding itself
        // runs on the main looper.
        mainHandler.post(HideControllerTask(this))
    }

}
