package app.popup2;

import app.popup3.VipUpgradePopup;

/**
 * Shows the VIP upgrade popup for the given level with the manager's context, window manager and
 * popup config, then clears the manager's callback. Nothing happens when the context is null.
 */
public final class ShowVipUpgradeTask implements Runnable {
    public final PopupManager manager;
    public final int vipLevel;

    public ShowVipUpgradeTask(PopupManager manager, int vipLevel) {
        this.manager = manager;
        this.vipLevel = vipLevel;
    }

    @Override
    public final void run() {
        if (this.manager.context != null) {
            new VipUpgradePopup(this.manager.context, this.manager.windowManager, null, this.manager.popupConfig, this.vipLevel).run();
            // The callback is cleared only after the popup's run returns, and only when the popup
            // was shown.
            this.manager.callback = null;
        }
    }
}
