package app.core;

import android.content.Context;
import android.view.WindowManager;

import app.common.Pair;
import app.sdk.util2.SdkLogger;
import app.floatview.BadgeChangeListener;
import app.floatview.BadgeInfoCallback;
import app.floatview.FloatViewManager;
import app.floatview.topics.MenuApi;
import app.shared.BuildHelper;
import app.util.SdkUtils;

import com.mivarex.gamecenter.base.bean.ReqUserInfo;
import com.mivarex.gamecenter.sdk.protocol.ServiceToken;

/**
 * Initializes the service float view and its badge info.
 */
public final class InitServiceTask implements Runnable {

    public final SdkWindowManager manager; // 外部类 SdkWindowManager 的引用
    public final Context context;  // 原生游戏窗口 Context
    public final String gameId;    // 游戏id
    public final String appKey;

    public InitServiceTask(SdkWindowManager manager, Context ctx, String
            appId, String appKey) {
        this.manager = manager;
        this.context = ctx;
        this.gameId = appId;
        this.appKey = appKey;
    }

    @Override
    public void run() {
        SdkUtils.logDebugFloatWindow(SdkWindowManager.TAG.concat(
                BuildHelper.newBuilderFromString("initServiceFloatView: ")
                        .append(Thread.currentThread().getName()).toString()));
        // The singleton's fields are set before anything reads them. The token lookup and badge
        // request depend on the appId and context assigned here.
        FloatViewManager floatManager = FloatViewManager.InstanceHolder.INSTANCE;
        floatManager.viewStateListener = new ManagerHolder(manager);
        floatManager.appId = gameId;
        floatManager.appKey = appKey;
        floatManager.context = context;
        floatManager.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Clearing stopped marks the manager as running again for this context.
        floatManager.stopped = false;
        ServiceToken token = ServiceToken.getToken(floatManager.context.getApplicationContext(), floatManager.appId);
        // Without a token, the badge request is skipped with only a warning. The float view is
        // still created and the services registered.
        if (token != null) {
            String tokenValue = token.getToken();
            Pair params = floatManager.getUserParams();
            MenuApi.INSTANCE.initBadgeInfo(floatManager.context.getApplicationContext(), tokenValue,
                    floatManager.versionCode, new ReqUserInfo(floatManager.appId, floatManager.appKey),
                    new BadgeInfoCallback(floatManager), (String) params.first, (String) params.second);
        } else {
            SdkLogger.warn(floatManager.tag.concat("init badge info failed for token null"));
        }
        SdkLogger.reportEvent(1710000L);
        floatManager.createFloatView(context);
        floatManager.registerService();
        floatManager.registerServiceModule();
        // The badge listener is attached last, after the badge request has already been sent.
        MenuApi.INSTANCE.badgeListener = new BadgeChangeListener(floatManager);
    }
}
