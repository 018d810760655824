/*
 * Forwards a jump from the VIP upgrade window to VipUpgradePopup.jump. It passes the stored window
 * rather than the callback's view, so that window is what gets removed. Loading changes are
 * ignored.
 */
package app.popup3;

import com.mivarex.gamecenter.base.bean.OperateJumpBean;

import app.listener.OperateListener;
import app.overlay.LifecycleWindowView;
import app.popup4.VipUpgradeWindow;

public class VipUpgradeJumpListener implements OperateListener {
    public final VipUpgradePopup popup;
    public final VipUpgradeWindow window;

    public VipUpgradeJumpListener(VipUpgradePopup popup, VipUpgradeWindow window) {
        this.popup = popup;
        this.window = window;
    }

    @Override
    public void onOperateJump(LifecycleWindowView view, OperateJumpBean bean) {
        popup.jump(window, bean);
    }

    @Override
    public void onLoadingChanged(boolean closed) {

    }
}
