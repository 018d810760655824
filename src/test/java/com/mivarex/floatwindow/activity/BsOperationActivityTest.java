package com.mivarex.floatwindow.activity;

import static app.popup2.PopupGame.APP_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.core.SdkWindowManager;
import app.net.http.ConfigReader;
import app.net.http.HttpClient;
import app.net.http.JsonUtils;
import app.net.result.Result2;
import app.popup2.PopupGame;
import app.popup4.DailySignInWindow;
import app.popup4.RankWindow;
import app.popup4.VipUpgradeWindow;
import app.config.cache.ServiceConfigCache;
import com.mivarex.gamecenter.base.bean.BsVipUpgradeBean;
import com.mivarex.gamecenter.base.bean.RespRankInfo;
import com.mivarex.gamecenter.base.bean.WebViewInfo;
import com.mivarex.gamesdkapp.cache.VipUpgradeConfig;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;
import static org.robolectric.Shadows.shadowOf;
import app.util.SdkUtils;
import com.mivarex.gamecenter.base.bean.BsRequestServiceAction;
import com.mivarex.gamecenter.base.bean.HttpResult;
import com.mivarex.gamecenter.base.bean.RespConsumerRebate;
import com.mivarex.gamecenter.base.bean.RespDailySignInBean;
import com.mivarex.gamecenter.sdk.protocol.ServiceToken;
import com.mivarex.gamesdkapp.cache.ServiceSystemConfigInfo;
import com.mivarex.servicepopupwindow.view.BsConsumerRebateWindow;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


import sdk.taskqueue.SdkHeaders;

/** A game hands its operations to BsOperationActivity, which shows them one after another. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BsOperationActivityTest {

    /** What the game fetched for an operation: the answer's envelope. */
    private static HttpResult<?> response(PopupGame game, String path, Class<? extends HttpResult<?>> type) {
        Map<String, Object> headers = new HashMap<>();
        headers.put("Token", game.login.getToken());
        headers.putAll(SdkHeaders.buildHeaders(game.app));
        Map<String, Object> body = new HashMap<>();
        body.put("AppId", APP_ID);
        Result2<? extends HttpResult<?>> result = HttpClient.postEncrypted(
                ConfigReader.getConfig(game.app, "base_url", "") + path, headers, body, type);
        return ((Result2.SuccessResult<? extends HttpResult<?>>) result).data;
    }

    /** What the game fetched for an operation, as the JSON it passes on. */
    private static String fetched(PopupGame game, String path, Class<? extends HttpResult<?>> type) {
        return JsonUtils.toJson(response(game, path, type).getData());
    }

    /** The activity the game starts with its operations, the game's ids and the config it holds. */
    private static Intent operations(PopupGame game, Map<String, String> operations, ServiceSystemConfigInfo config) {
        BsRequestServiceAction action = new BsRequestServiceAction();
        action.setServiceToken(JsonUtils.toJson(ServiceToken.getToken(game.app, APP_ID)));
        action.setSharkGameEntryInfo(JsonUtils.toJson(SdkWindowManager.getInstance().appEntries.get(PopupGame.UID + "|" + PopupGame.PID)));
        action.setSystemConfigInfo(JsonUtils.toJson(config));
        return new Intent(game.app, BsOperationActivity.class)
                .putExtra("operateData", JsonUtils.toJson(operations))
                .putExtra("request_service_action", JsonUtils.toJson(action));
    }

    @Test
    public void rebateThenSignInShowOneAfterTheOtherAndTheActivityEnds() throws Exception {
        PopupGame game = new PopupGame().loggedIn("13900000110");
        game.window.onMainActivityResume(PopupGame.PID, "com.demo.game");
        PopupGame.until(() -> true);
        Map<String, String> operations = new HashMap<>();
        operations.put("ConsumerRebate", fetched(game, "/v2/coupon/rebate", RespConsumerRebate.class));
        operations.put("DailySignIn", fetched(game, "/v2/activity/sign", RespDailySignInBean.class));
        Intent intent = operations(game, operations, new ServiceSystemConfigInfo());

        BsOperationActivity activity = Robolectric.buildActivity(BsOperationActivity.class, intent).setup().get();
        View rebate = activity.getContainer().getChildAt(0);
        assertTrue(rebate instanceof BsConsumerRebateWindow);
        PopupGame.png(rebate, "BsOperationActivity-rebate");
        rebate.findViewById(SdkUtils.getIdId(activity, "consumer_rebate_iv_close")).performClick();

        DailySignInWindow sign = (DailySignInWindow) activity.getContainer().getChildAt(0);
        sign.findViewById(SdkUtils.getIdId(activity, "daily_sign_in_collect_bt")).performClick();
        PopupGame.until(() -> sign.signInBean.getAwardList().get(0).getStatus() == 2);
        assertEquals(2, sign.signInBean.getAwardList().get(0).getStatus());
        PopupGame.png(sign, "BsOperationActivity-signin");
        sign.findViewById(SdkUtils.getIdId(activity, "daily_sign_iv_close")).performClick();
        assertEquals(0, activity.getContainer().getChildCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRebateTurnedOffLeavesTheSignInAndASignInAlreadyTakenEndsTheActivity() throws Exception {
        PopupGame game = new PopupGame().loggedIn("13900000119");
        game.window.onMainActivityResume(PopupGame.PID, "com.demo.game");
        PopupGame.until(() -> true);
        Map<String, String> operations = new HashMap<>();
        operations.put("ConsumerRebate", fetched(game, "/v2/coupon/rebate", RespConsumerRebate.class));
        operations.put("DailySignIn", fetched(game, "/v2/activity/sign", RespDailySignInBean.class));
        BsOperationActivity first = Robolectric.buildActivity(BsOperationActivity.class,
                operations(game, operations, new ServiceSystemConfigInfo())).setup().get();
        View rebate = first.getContainer().getChildAt(0);
        rebate.findViewById(SdkUtils.getIdId(first, "cb_consumer_rebate")).performClick();
        rebate.findViewById(SdkUtils.getIdId(first, "consumer_rebate_iv_close")).performClick();
        first.getContainer().getChildAt(0).findViewById(SdkUtils.getIdId(first, "daily_sign_iv_close")).performClick();

        // the same rebate again, turned off: the sign-in still shows, and is taken
        BsOperationActivity second = Robolectric.buildActivity(BsOperationActivity.class,
                operations(game, operations, new ServiceSystemConfigInfo())).setup().get();
        assertFalse(second.isFinishing());
        DailySignInWindow sign = (DailySignInWindow) second.getContainer().getChildAt(0);
        sign.findViewById(SdkUtils.getIdId(second, "daily_sign_in_collect_bt")).performClick();
        PopupGame.until(() -> sign.signInBean.getAwardList().get(0).getStatus() == 2);
        sign.findViewById(SdkUtils.getIdId(second, "daily_sign_iv_close")).performClick();

        // only today's sign-in, already taken: nothing to show, the activity ends
        Map<String, String> taken = new HashMap<>();
        taken.put("DailySignIn", fetched(game, "/v2/activity/sign", RespDailySignInBean.class));
        BsOperationActivity third = Robolectric.buildActivity(BsOperationActivity.class,
                operations(game, taken, new ServiceSystemConfigInfo())).setup().get();
        assertEquals(0, third.getContainer().getChildCount());
        assertTrue(third.isFinishing());
    }

    @Test
    public void rankBattleOpensTheRankPageThenTheSvipUpgradeOpensTheVipPage() throws Exception {
        PopupGame game = new PopupGame().loggedIn("13900000113");
        game.window.onMainActivityResume(PopupGame.PID, "com.demo.game");
        PopupGame.until(() -> ServiceConfigCache.InstanceHolder.instance.getConfig(APP_ID) != null);
        ServiceSystemConfigInfo config = ServiceConfigCache.InstanceHolder.instance.getConfig(APP_ID);
        VipUpgradeConfig level2 = config.getUpgradeConf().get(1);
        Map<String, String> operations = new HashMap<>();
        operations.put("RankBattle", JsonUtils.toJson(response(game, "/v2/rankbattle", RespRankInfo.class)));
        operations.put("SVipUpgrade", JsonUtils.toJson(new BsVipUpgradeBean(config.getVipUrl(),
                config.getsVIPAuthenticationh5(), level2.getLevel(), level2.getIconUrl(), level2.getOpenAuthR())));

        BsOperationActivity activity = Robolectric.buildActivity(BsOperationActivity.class, operations(game, operations, config)).setup().get();
        RankWindow rank = (RankWindow) activity.getContainer().getChildAt(0);
        PopupGame.png(rank, "BsOperationActivity-rank");
        rank.findViewById(SdkUtils.getIdId(activity, "cl_rank_battle")).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.mivarex.gamesdkapp.PaymentRankActivity", page.getAction());
        assertEquals(config.getRankBattleH5(), ((WebViewInfo) page.getParcelableExtra("webInfo")).getUrl());

        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        VipUpgradeWindow vip = (VipUpgradeWindow) activity.getContainer().getChildAt(0);
        PopupGame.png(vip, "BsOperationActivity-vip");
        vip.findViewById(SdkUtils.getIdId(activity, "tv_vip_upgrade_desc")).performClick();
        Intent vipPage = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.mivarex.gamesdkapp.innerweb.VipWindowActivity", vipPage.getComponent().getClassName());
        assertTrue(vipPage.getStringExtra("webInfoJson").contains(config.getVipUrl()));
        assertEquals(0, activity.getContainer().getChildCount());
        assertTrue(activity.isFinishing());
    }
}
