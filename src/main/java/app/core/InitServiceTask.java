package app.core;

import android.content.Context;
import android.view.WindowManager;

import android.util.Pair;
import app.sdk.util2.SdkLogger;
import app.floatview.FloatInitRunnable;
import app.floatview.FloatViewManager;
import app.floatview.MenuTopicCallbackImpl;
import app.floatview.topics.TopicsManager;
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
                app.sdk.util.SdkUtils.newBuilderFromString("initServiceFloatView: ")
                        .append(Thread.currentThread().getName()).toString()));
        // The singleton's fields are set before anything reads them. The token lookup and badge
        // request depend on the appId and context assigned here.
        FloatViewManager floatManager = FloatViewManager.InstanceHolder.INSTANCE;
        floatManager.presenter = new ManagerHolder(manager);
        floatManager.gameId = gameId;
        floatManager.packageName = appKey;
        floatManager.context = context;
        floatManager.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Clearing isHidden marks the manager as running again for this context.
        floatManager.isHidden = false;
        // The badge listener is attached before the badge request is sent, so an early answer
        // still finds it.
        TopicsManager.SingletonHolder.INSTANCE.refreshCallback = new FloatInitRunnable(floatManager);
        ServiceToken token = ServiceToken.getToken(floatManager.context.getApplicationContext(), floatManager.gameId);
        // Without a token, the badge request is skipped with only a warning. The float view is
        // still created.
        if (token != null) {
            String tokenValue = token.getToken();
            Pair params = floatManager.getSdkVersion();
            TopicsManager.SingletonHolder.INSTANCE.loadTopics(floatManager.context.getApplicationContext(), tokenValue,
                    floatManager.accountId, new ReqUserInfo(floatManager.gameId, floatManager.packageName),
                    new MenuTopicCallbackImpl(floatManager), (String) params.first, (String) params.second);
        } else {
            SdkLogger.warn(floatManager.tag.concat("init badge info failed for token null"));
        }
        SdkLogger.reportEvent(1710000L);
        floatManager.createFloatView(context);
    }
}
