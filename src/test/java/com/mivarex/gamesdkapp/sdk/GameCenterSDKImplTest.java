package com.mivarex.gamesdkapp.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import com.mivarex.gamecenter.sdk.entry.LifeState;
import com.mivarex.gamecenter.sdk.entry.SharkBuyInfo;
import com.mivarex.gamecenter.sdk.protocol.ServiceToken;
import com.mivarex.gamecenter.sdk.ui.ActionTransfer;
import com.mivarex.gamesdkapp.GameWindowInterface;
import com.mivarex.gamesdkapp.activity.BsCheckOverlayPermissionActivity;
import com.mivarex.gamesdkapp.activity.BsOnePixelActivity;
import com.mivarex.gamesdkapp.service.GameCenterSDKService;
import com.mivarex.gamesdkapp.service.GameSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.config.cache.ServiceConfigCache;
import app.core.SdkWindowManager;
import app.login2.AccountRegistry;
import app.login2.ServiceLogicHandler;
import com.mivarex.gamesdkapp.util.ServiceSystemConfig;

/** What a game calls on IGameCenterSDK / GameWindowInterface besides login. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterSDKImplTest {
    private static final String KEY = GameSide.UID + "|" + GameSide.PID;

    @Test
    public void handshakeRegistersTheGameAndFetchesItsConfigAndRefusesAnUnknownCaller() throws Exception {
        ServiceSystemConfig.INSTANCE.getConfigCache().clear();
        ServiceConfigCache.InstanceHolder.instance.configs.clear();
        GameSide game = new GameSide();
        assertEquals(0, game.connect());
        assertTrue(AccountRegistry.packages.stream().anyMatch(p -> GameSide.PKG.equals(p.pkgName)));
        for (int i = 0; i < 100 && ServiceConfigCache.InstanceHolder.instance.configs.get("10001") == null; i++) {
            GameSide.pump(1);
        }
        assertNotNull(ServiceConfigCache.InstanceHolder.instance.configs.get("10001"));

        // the same handshake through the GameWindowInterface action of the service
        Intent bind = new Intent("com.mivarex.gamesdkapp.GameWindowInterface")
                .setComponent(new ComponentName(game.app, GameCenterSDKService.class));
        GameCenterSDKService service = Robolectric.buildService(GameCenterSDKService.class, bind).create().get();
        GameWindowInterface window = GameWindowInterface.Stub.asInterface(service.onBind(bind));
        assertEquals(0, window.connectService(GameSide.gameInfo(140), 140));

        // a process whose uid has no installed package
        ShadowBinder.setCallingUid(20999);
        assertEquals(1, game.sdk.connectService(GameSide.gameInfo(140), 140));
        assertFalse(ServiceLogicHandler.isGameRegistered("20999|" + GameSide.PID));
    }

    @Test
    public void deathOfTheGamesCallbackDropsItsEntry() throws Exception {
        GameSide game = new GameSide();
        game.connect();
        assertTrue(ServiceLogicHandler.isGameRegistered(KEY));
        // the game process dies: the system calls the recipient linked to its callback binder
        ServiceLogicHandler.deathRecipients.get(KEY).binderDied();
        assertFalse(ServiceLogicHandler.isGameRegistered(KEY));
        try {
            game.sdk.login(new Bundle());
            fail("login of a dead game");
        } catch (RemoteException expected) {
        }
    }

    @Test
    public void resumeOfTheMainActivityReplaysAPendingPayment() throws Exception {
        GameSide game = new GameSide();
        game.connect();
        SharkBuyInfo buy = new SharkBuyInfo();
        buy.setAppId("10001");
        buy.setOrderId("order-1");
        buy.setSign("sign-1");
        buy.setPrice(600);
        // a payment left pending while the game was in the background
        ConcurrentHashMap<ActionTransfer.ActionType, Object> pending = new ConcurrentHashMap<>();
        pending.put(ActionTransfer.ActionType.ACTION_PAY, buy);
        ServiceLogicHandler.pendingActions.put(KEY, pending);

        game.sdk.sendLifeMessage(LifeState.ON_CREATE, "life_tag_main");
        assertTrue(pending.containsKey(ActionTransfer.ActionType.ACTION_PAY));
        ShadowLog.clear();
        game.sdk.sendLifeMessage(LifeState.ON_RESUME, "life_tag_main");
        // replayed: handled as a new uniPay (no account yet, so it ends with "not logged in")
        assertFalse(pending.containsKey(ActionTransfer.ActionType.ACTION_PAY));
        assertTrue(ShadowLog.getLogsForTag("BsEventAgent").stream().anyMatch(l -> l.msg.contains("order-1")));
    }

    @Test
    public void pushedLoginInfoIsSavedAndStartsTheBallForNewSdks() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        GameSide game = new GameSide();
        game.connect();
        Bundle info = new Bundle();
        info.putString("app_id", "10001");
        info.putInt("accountType", 5);
        info.putString("login_info_json",
                "{\"UID\":\"7\",\"Session\":\"sess-7\",\"Token\":\"tok-7\",\"Nickname\":\"玩家\",\"HsID\":\"S7\"}");
        info.putBoolean("bs_sdk_is_foreground", true);
        game.sdk.pushLoginInfo(info);
        GameSide.pump(10);

        ServiceToken token = ServiceToken.getToken(game.app, "10001");
        assertEquals("tok-7", token.getToken());
        assertTrue(SdkWindowManager.getInstance().gameInfos.containsKey(GameSide.PID));
    }

    @Test
    public void eventsReachAnalyticsAndTheFingerprintIsTheDeviceData() throws Exception {
        GameSide game = new GameSide();
        game.connect();
        assertTrue(game.sdk.onEvent(1710099L, "{\"page\":\"game\"}", 1000L));
        assertTrue(ShadowLog.getLogsForTag("BsEventAgent").stream().anyMatch(l -> l.msg.startsWith("event 1710099")));
        Map<?, ?> fingerprint = game.sdk.deriveFingerprint(GameSide.gameInfo(140));
        assertEquals(Build.MODEL, fingerprint.get("model"));
        assertEquals(Build.VERSION.SDK_INT, fingerprint.get("version_sdk_int"));
    }

    @Test
    public void statusProbesAnswer10002WithOverlayAndPrivacyState() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        new GameSide();
        for (Class<? extends BsOnePixelActivity> probe
                : java.util.List.of(BsOnePixelActivity.class, BsCheckOverlayPermissionActivity.class)) {
            BsOnePixelActivity activity = Robolectric.buildActivity(probe).setup().get();
            assertEquals(10002, shadowOf(activity).getResultCode());
            String info = shadowOf(activity).getResultIntent().getStringExtra("BsOnePixelActivity");
            assertTrue(info, info.contains("\"canDrawOverlays\":true") && info.contains("\"agreeUserProtocol\":2"));
        }
    }
}
