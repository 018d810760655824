/*
 * Dispatches a floating-menu action by its code; unknown codes do nothing. Most cases open a
 * window, page or activity through the SdkWindowManager, and code 12 starts the exit flow for the
 * current game. The two windows built directly here are shown on the manager's WindowManager,
 * added to its windows list, and take the given callback as their lifecycle listener.
 */
package app.core;

import app.bookinfo.ui.MineWindow;
import app.sdk.util2.SdkLogger;
import app.coupon.view.ActivityBenefitList;
import app.listener.ItemCallback;
import app.net.http.SystemUtils;

import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;

import java.util.HashMap;

/**
 * Processes a menu action based on a menu code.
 */
public final class MenuActionTask implements Runnable {

    public final SdkWindowManager manager; // 外部类 SdkWindowManager 的引用
    public final ItemCallback callback;
    public final int menuCode; // 菜单 code
    public final String url;
    public final String jsonStr;

    public MenuActionTask(SdkWindowManager manager, int menuCode, ItemCallback callback,
                          String url, String jsonStr) {
        this.manager = manager;
        this.menuCode = menuCode;
        this.callback = callback;
        this.url = url;
        this.jsonStr = jsonStr;
    }

    @Override
    public void run() {
        SdkWindowManager m = manager;
        int mCode = menuCode;
        ItemCallback cb = callback;
        String url = this.url;
        String json = jsonStr;
        switch (mCode) {
            // -1 is the avatar tap. The new MineWindow also replaces m.floatView, and the actions
            // inside it go to MineMenuListener.
            case -1:
                // 点击头像 显示 "我" 界面
                (m.floatView = new MineWindow(m.context, m.getNickName(), m.getHeadImg(), m.getHsId(),
                        m.appId, m.getVipLevel(), m.getToken(), m.isCertified(),
                        "home", new MineMenuListener(m))).setBaseBottomWindowLifeCycle(cb);
                m.floatView.show(m.windowManager);
                m.windows.add(m.floatView);
                // The same event id is reported for the benefit list below, told apart only by the
                // path.
                SdkLogger.reportEvent(1710001L, SystemUtils.joinPaths("home", "my"));
                break;
            case 11000:
                m.openSVipAudit(json);
                break;
            // Codes 5, 11, 16 and 17 all open the bottom window, with tab index 0, 1, 2 and 3
            // respectively.
            case 5:
                m.openBottomWindow(0, cb, "home");
                break;
            case 6:
                m.openGiftWindow(url, cb, "home");
                break;
            case 7: { // 我的卡券
                ActivityBenefitList benefitList = new ActivityBenefitList(m.context, "home");
                benefitList.setBaseBottomWindowLifeCycle(cb);
                benefitList.show(m.windowManager);
                m.windows.add(benefitList);
                SdkLogger.reportEvent(1710001L, SystemUtils.joinPaths("home", "benefit"));
                break;
            }
            case 16:
                m.openBottomWindow(2, cb, "home");
                break;
            case 17:
                m.openBottomWindow(3, cb, "home");
                break;
            case 9:
                m.openVipWindow(json);
                break;
            case 10:
                m.openVipWeb(m.appId, m.appKey, url, json);
                break;
            case 11:
                m.openBottomWindow(1, cb, "home");
                break;
            case 12: {
                // 找到当前游戏的进程, 若还没有待执行的退出任务则创建并执行
                HashMap<String, SharkGameEntry> gameEntries = m.appEntries;
                // With no app entries recorded, code 12 does nothing.
                if (gameEntries != null) {
                    for (SharkGameEntry gameEntry : gameEntries.values()) {
                        // Only the first entry whose app id matches the manager's appId is used;
                        // the loop stops there.
                        if (gameEntry.getAppId().equals(m.appId)) {
                            int pid = gameEntry.getPid();
                            long sdkVersionCode = gameEntry.getSdkVersionCode();
                            // pendingExits keyed by pid acts as a guard. While an entry exists,
                            // repeated code-12 taps do nothing, so only one fetch-and-show chain
                            // starts per process; this method never removes the entry.
                            Runnable exitTask = (Runnable) m.pendingExits.get(pid);
                            if (exitTask == null) {
                                exitTask = new DispatchTask(m, pid, sdkVersionCode);
                                m.pendingExits.put(pid, exitTask);
                                // Runs synchronously, but DispatchTask only submits the fetch to
                                // the pool, so this thread does not wait on the request.
                                exitTask.run();
                            }
                            break;
                        }
                    }
                }
                break;
            }
            case 13:
                m.openPaymentRank(json);
                break;
            default:
                break;
        }
    }
}
