/*
 * Performs one overlay action on the manager, chosen by an integer code. Code 0 detaches any
 * attached overlay and creates one if there is none. It then places the overlay near the top-right
 * corner, shows it, adds it to the window manager and finally shows the floating window. Code 1
 * shows the login success text and dismisses the overlay two seconds later. Codes 2 and 3 both
 * remove the overlay and destroy everything the manager holds.
 */
package app.base

import android.content.Context
import android.util.Log
import app.analytics.getScreenWidth
import app.permission.AppGlobals
import com.mivarex.gamesdkapp.base.BSWindowManager
import com.mivarex.gamesdkapp.major.R

internal class WindowStateTask(private val action: Int, private val manager: BSWindowManager, private val context: Context) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                with(manager.overlayWindow) {
                    if (this != null) {
                        // Removing it first means the addView further down never adds a view that
                        // is still attached.
                        if (windowToken != null) manager.mWindowManager.removeViewImmediate(manager.overlayWindow)
                    }

                    // 窗口为空时初始化窗口
                    if (this == null) WindowCallbackTask(manager, context).run()

                    // 获取屏幕宽度
                    val screenWidth = getScreenWidth(context)
                    // The margin and the y position are raw pixels and are not scaled by density.
                    val margin = 300f
                    val originX = screenWidth.toFloat() - margin
                    val originY = 300f
                    Log.d(manager.TAG, "addLoginBarWindow: originx: $originX , originy: $originY ")

                    // The x position also subtracts 100dp rounded to pixels and adds 3, so a
                    // 1080px-wide screen at density 3 gives 1080 - 300 - 300 + 3 = 483.
                    manager.overlayWindow!!.windowParams!!.x = originX.toInt() - (100f * context.resources.displayMetrics.density + 0.5f).toInt() + 3
                    manager.overlayWindow!!.windowParams!!.y = originY.toInt()


                    // 设置动画
                    manager.overlayWindow?.windowParams?.windowAnimations = R.style.loginBarWindowAnimLight

                    manager.overlayWindow?.show()
                    manager.mWindowManager.addView(manager.overlayWindow, manager.overlayWindow?.windowParams)
                }
                // 展示悬浮窗
                manager.showFloatWindow(context)
            }

            2 -> {
                manager.removeOverlay()
                manager.destroyAll()
            }

            1 -> {
                manager.overlayWindow?.setLoginText(AppGlobals.application.applicationContext.getString(R.string.login_success))
                // The dismissal is posted to the manager's handler, so the success text stays on
                // screen for two seconds before the overlay is torn down.
                manager.mHandler.postDelayed(WindowDismissTask(manager), 2000L)
            }

            3 -> {
                manager.removeOverlay()
                manager.destroyAll()
            }
        }
    }
}
