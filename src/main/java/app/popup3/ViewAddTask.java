/*
 * Adds a VIP upgrade view by registering it in the manager's vipUpgradeWindows list and then
 * showing it through VipUpgradePopup. requireNonNull makes a missing popup fail before anything is
 * registered.
 */
package app.popup3;

import java.util.Objects;

import app.popup2.PopupManager;
import app.popup4.VipUpgradeWindow;

/**
 * 处理显示VIP界面的具体任务类
 */
public final class ViewAddTask implements Runnable {
    public final VipUpgradePopup window;
    public final VipUpgradeWindow view;

    public ViewAddTask(VipUpgradePopup window, VipUpgradeWindow view) {
        this.window = window;
        this.view = view;
    }

    @Override
    public final void run() {
        VipUpgradePopup vipUpgradePopup = window;
        VipUpgradeWindow vipUpgradeWindow = view;
        Objects.requireNonNull(vipUpgradePopup);
        PopupManager.getInstance().vipUpgradeWindows.add(vipUpgradeWindow);
        vipUpgradePopup.show(vipUpgradeWindow);
    }
}
