/*
 * Handles the entries of the "mine" window by index. Most entries build a bottom window here, give
 * it the manager's shared lifeCycleListener, show it on the manager's WindowManager and add it to
 * the windows list. Others call into the manager or start a web activity. Indices 0, 6 and 7
 * report an analytics event with a home/my path before acting.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;

import app.bookinfo.ui.BookedGameWindow;
import app.bookinfo.ui.CouponListWindow;
import app.bookinfo.ui.GiftClaimedWindow;
import app.bookinfo.ui.MineWindow;
import app.bookinfo.ui.PayRecordWindow;
import app.bookinfo.ui.PrivacySettingWindow;
import app.sdk.util2.SdkLogger;
import app.listener.ItemCallback;
import app.net.http.ConfigReader;
import app.net.http.JsonUtils;
import app.net.http.SystemUtils;
import app.overlay.OverlayView;
import app.util.SdkUtils;

import com.mivarex.gamecenter.base.bean.WebViewInfo;

/**
 * Processes the actions inside the {@link MineWindow}.
 */
public final class MineMenuListener implements MineWindow.MineActionListener {

    public final SdkWindowManager manager; // 外部类 SdkWindowManager 的引用

    public MineMenuListener(SdkWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onHeadClick(int menuIndex) {
        SdkWindowManager m = manager;
        SdkUtils.logInfoFloatWindow(SdkWindowManager.TAG.concat(
                " showMineWindow: " + menuIndex));

        // Indices 4, 5 and any other value fall to the default and do nothing.
        switch (menuIndex) {
            // Consumption records: the event is reported before the window is opened.
            case 0: {
                SdkLogger.reportEvent(1710019L, SystemUtils.joinPaths("home", "my", "consume"));
                ItemCallback<OverlayView> lifeCycle = m.lifeCycleListener;
                PayRecordWindow payRecordWindow = new PayRecordWindow(m.context);
                payRecordWindow.setBaseBottomWindowLifeCycle(lifeCycle);
                payRecordWindow.show(m.windowManager);
                m.windows.add(payRecordWindow);
                break;
            }
            // Indices 1, 2, 3 and 10 repeat the same build, show and track steps as index 0, but
            // report no event.
            case 1: {
                ItemCallback<OverlayView> lifeCycle = m.lifeCycleListener;
                GiftClaimedWindow giftWindow = new GiftClaimedWindow(m.context);
                giftWindow.setBaseBottomWindowLifeCycle(lifeCycle);
                giftWindow.show(m.windowManager);
                m.windows.add(giftWindow);
                break;
            }
            case 2: {
                ItemCallback<OverlayView> lifeCycle = m.lifeCycleListener;
                CouponListWindow couponWindow = new CouponListWindow(m.context);
                couponWindow.setBaseBottomWindowLifeCycle(lifeCycle);
                couponWindow.show(m.windowManager);
                m.windows.add(couponWindow);
                break;
            }
            case 3: {
                ItemCallback<OverlayView> lifeCycle = m.lifeCycleListener;
                BookedGameWindow bookedWindow = new BookedGameWindow(m.context);
                bookedWindow.setBaseBottomWindowLifeCycle(lifeCycle);
                bookedWindow.show(m.windowManager);
                m.windows.add(bookedWindow);
                break;
            }
            // Opens the cashier window with the shared lifecycle listener and the "home" source.
            case 6:
                SdkLogger.reportEvent(1710019L, SystemUtils.joinPaths("home", "my", "feedback"));
                m.openCashierWindow(m.lifeCycleListener, "home");
                break;
            case 7:
                // TextUtils.isEmpty covers null too, so without a VIP URL nothing is reported or
                // opened.
                if (!TextUtils.isEmpty(m.getVipUrl())) {
                    SdkLogger.reportEvent(1710019L, SystemUtils.joinPaths("home", "my", "vip"));
                    m.openVipWindow(m.getVipUrl());
                }
                break;
            case 8: {
                // 实名认证页面: 账号服务地址 + 实名页面路径
                String url = app.sdk.util.SdkUtils.concatStrings(ConfigReader.getConfig(m.context,
                                "base_account_url", "https://account.gamevendor.example"),
                        ConfigReader.getConfig(m.context, "real_name_page", "/account/realname/pg#/"));
                WebViewInfo info = app.sdk.util.SdkUtils.createWebViewInfo(url);
                info.setToken(m.getToken());
                // The title is empty and hidden; the page receives the user's token through the
                // WebViewInfo.
                info.setTitle("");
                info.setShowTitle(false);
                Bundle bundle = new Bundle();
                // The activity gets the WebViewInfo as a JSON string under "webInfoJson".
                bundle.putString("webInfoJson", JsonUtils.toJson(info));
                SdkLogger.startActivityWithFallback(m.context, bundle,
                        "com.mivarex.gamesdkapp.innerweb.AuthSettingWindowActivity",
                        "com.mivarex.gamesdkapp.AuthSettingWindowActivity");
                break;
            }
            case 9: {
                /**
                 * 获取游戏中心版本号，版本号足够时打开个人资料，
                 * 版本号较低给出下载提示
                 */
                int pkgVersionCode = SystemUtils.getBsAppVersionCode(m.context);
                // Two numbering schemes are handled: codes above 10000 need at least 10353,
                // smaller ones at least 353. For example, 10352 leads to the download prompt,
                // 10400 to the profile, 360 to the profile and 200 to the prompt.
                if (pkgVersionCode > 10000) {
                    if (pkgVersionCode >= 10353) {
                        m.openUserProfile();
                        break;
                    }
                    SdkWindowManager.getInstance().openDownloadWindow("游戏中心");
                    break;
                }
                if (pkgVersionCode >= 353) {
                    m.openUserProfile();
                    break;
                }
                SdkWindowManager.getInstance().openDownloadWindow("游戏中心");
                break;
            }
            case 10: {
                ItemCallback<OverlayView> lifeCycle = m.lifeCycleListener;
                PrivacySettingWindow privacyWindow = new PrivacySettingWindow(m.context);
                privacyWindow.setBaseBottomWindowLifeCycle(lifeCycle);
                privacyWindow.show(m.windowManager);
                m.windows.add(privacyWindow);
                break;
            }
            default:
                break;
        }
    }
}
