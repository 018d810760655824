/*
 * Provides an OperateListener whose loading and jump callbacks both do nothing, for windows whose
 * jump actions should have no effect.
 */
package app.popup.actions

import app.listener.OperateListener
import app.overlay.LifecycleWindowView
import com.mivarex.gamecenter.base.bean.OperateJumpBean

/**
 * Jump listener that ignores all events.
 */
class NoOpJumpListener : OperateListener {
    override fun onLoadingChanged(loading: Boolean) {}
    override fun onOperateJump(basePopupWindow: LifecycleWindowView, operateJumpBean: OperateJumpBean) {}
}
