/*
 * Removes a VIP upgrade view at once with removeViewImmediate on the popup's window manager. It
 * does not touch vipUpgradeWindows, which ViewAddTask fills.
 */
package app.popup3;

import app.popup4.VipUpgradeWindow;

/**
 * 处理移除VIP界面的具体任务类
 */
public final class ViewRemoveTask implements Runnable {
    public final VipUpgradePopup window;
    public final VipUpgradeWindow view;

    public ViewRemoveTask(VipUpgradePopup window, VipUpgradeWindow view) {
        this.window = window;
        this.view = view;
    }

    @Override
    public final void run() {
        window.windowManager.get().removeViewImmediate(view);
    }
}
