/*
 * Provides an OperateListener with empty loading and jump callbacks; the daily sign-in window uses
 * it so its jumps do nothing.
 */
package app.popup.actions

import app.listener.OperateListener
import app.overlay.LifecycleWindowView
import com.mivarex.gamecenter.base.bean.OperateJumpBean

/**
 * Jump listener that ignores all events.
 */
class SilentJumpListener : OperateListener {
    override fun onLoadingChanged(loading: Boolean) {}
    override fun onOperateJump(basePopupWindow: LifecycleWindowView, operateJumpBean: OperateJumpBean) {}
}
