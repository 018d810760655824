package com.mivarex.gamesdkapp.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.mivarex.gamecenter.base.bean.PrivacyVersion;
import com.mivarex.gamecenter.sdk.entry.LoginResult;
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;
import com.mivarex.gamecenter.sdk.protocol.ServiceToken;
import com.mivarex.gamesdkapp.R;
import com.mivarex.gamesdkapp.activity.BsPrivacyActivity;
import com.mivarex.gamesdkapp.login.LoginActivity;
import com.mivarex.gamesdkapp.login.PrepareLoginActivitySimple;
import com.mivarex.gamesdkapp.login.SimpleLoginActivity;
import com.mivarex.gamesdkapp.login.ViewForLogin;
import com.mivarex.gamesdkapp.service.GameSide;
import com.mivarex.gamesdkapp.ui.EntryActivity;
import com.mivarex.gamesdkapp.view.PrivacyVersionCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.login.token.TokenStore;
import app.net.http.ThreadPoolUtil;
import com.google.common.util.concurrent.MoreExecutors;
import app.logincache.LoginCache;
import app.net.http.JsonUtils;
import app.util.SdkUtils;
import app.webview.UserPrivacyCheckBridge;
import stubs.server.PlatformApiServer;

/** Stack L login as a game runs it: login(Bundle) blocks until a screen calls ActionTransfer.callAction. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class GameCenterSDKLoginTest {

    private static LoginResult await(FutureTask<LoginResult> login) throws Exception {
        for (int i = 0; i < 300 && !login.isDone(); i++) GameSide.pump(1);
        return login.get(1, TimeUnit.SECONDS);
    }

    private static String storedPrivacy(GameSide game) {
        return (String) SdkUtils.getPref(game.app, "sp_privacy_version_info", "");
    }

    /** A new program process: the logins kept in memory are gone, the files stay. */
    private static GameSide restart() throws Exception {
        LoginCache.loginInfoMap.clear();
        TokenStore.current = null;
        Field tokens = ServiceToken.class.getDeclaredField("tokenCacheMap");
        tokens.setAccessible(true);
        ((Map<?, ?>) tokens.get(null)).clear();
        GameSide game = new GameSide();
        game.connect();
        return game;
    }

    @Test
    public void firstLoginAsksConsentThenLogsInBySmsAndTheNextGoesToTheStoredAccountUntilALogout() throws Exception {
        GameSide game = new GameSide();
        assertEquals(0, game.connect());
        FutureTask<LoginResult> login = game.loginAsync();
        game.next(BsPrivacyActivity.class).findViewById(R.id.agree_privacy).performClick();
        assertTrue(storedPrivacy(game).contains("\"Version\":1"));

        PrepareLoginActivitySimple router = game.next(PrepareLoginActivitySimple.class);
        router.findViewById(R.id.bs_tv_login_state).performClick();
        SimpleLoginActivity sms = game.follow(router, SimpleLoginActivity.class);
        GameSide.smsLogin(sms, "13900000001", null);

        LoginResult result = await(login);
        assertEquals(0, result.getErrCode());
        assertTrue(result.getHsID().startsWith("S"));
        assertFalse(result.getToken().isEmpty());
        assertEquals(GameSide.UID + "|" + GameSide.PID, result.getPsSession());

        // consent given and an account stored: after a restart, no prompt; the stored account's screen
        // logs it in again from the saved files
        game = restart();
        FutureTask<LoginResult> again = game.loginAsync();
        game.next(ViewForLogin.class);
        assertEquals(result.getHsID(), await(again).getHsID());

        // the account app's logout: the next login, in a new process too, starts at the router
        game.app.sendBroadcast(new Intent("com.mivarex.bsaccount.broadcast.ACTION.LOGOUT").setPackage(game.app.getPackageName()));
        GameSide.pump(1);
        game = restart();
        game.loginAsync();
        game.next(PrepareLoginActivitySimple.class);
    }

    @Test
    public void refusedConsentEndsTheLoginAndColorOsPassesThroughTheTrampoline() throws Exception {
        setRom("V13.0");
        try {
            GameSide game = new GameSide();
            game.connect();
            FutureTask<LoginResult> login = game.loginAsync();
            // the trampoline (started from the binder thread) and the consent screen, in either order
            Map<String, Intent> started = new HashMap<>();
            for (int i = 0; i < 100 && started.size() < 2; i++) {
                GameSide.pump(1);
                for (Intent it; (it = shadowOf(game.app).getNextStartedActivity()) != null; ) {
                    started.put(it.getComponent().getClassName(), it);
                }
            }
            EntryActivity trampoline = Robolectric.buildActivity(EntryActivity.class,
                    started.get(EntryActivity.class.getName())).setup().get();
            game.app.sendBroadcast(new Intent("com.mivarex.gamecenter.sdk.service.STOP"));
            GameSide.pump(2);
            assertTrue(trampoline.isFinishing());

            Robolectric.buildActivity(BsPrivacyActivity.class, started.get(BsPrivacyActivity.class.getName()))
                    .setup().get().findViewById(R.id.disagree_privacy).performClick();
            assertEquals(10, await(login).getErrCode());
            assertEquals("", storedPrivacy(game));
        } finally {
            setRom("");
        }
    }

    /** The build property a ColorOS device carries (OSUtils). */
    private static void setRom(String version) throws Exception {
        ShadowSystemProperties.override("ro.build.version.opporom", version);
        Class.forName("android.os.SystemProperties").getMethod("set", String.class, String.class)
                .invoke(null, "ro.build.version.opporom", version);
    }

    @Test
    public void newerPrivacyVersionPromptsThePanelAndBackOnTheRouterCancels() throws Exception {
        PlatformApiServer server = PlatformApiServer.shared();
        GameSide game = new GameSide();
        SdkUtils.putPref(game.app, "sp_privacy_version_info",
                JsonUtils.toJson(new PrivacyVersion(1, 7, 1, "", false, "", "", "", "", true)));
        server.state.privacyVersion = 2;
        try {
            game.connect();
            FutureTask<LoginResult> login = game.loginAsync();
            PrivacyVersionCheckActivity prompt = game.next(PrivacyVersionCheckActivity.class);
            ViewGroup root = (ViewGroup) ((ViewGroup) prompt.findViewById(android.R.id.content)).getChildAt(0);
            UserPrivacyCheckBridge panel = (UserPrivacyCheckBridge) root.getChildAt(0);
            // the page's script: open a link (the panel stays), then agree
            panel.jsInterface.btnAction("{\"type\":4,\"url\":\"https://docs.example/privacy\",\"useOuterBrowser\":false}");
            GameSide.pump(2);
            assertFalse(prompt.isFinishing());
            assertEquals("com.mivarex.gamesdkapp.innerweb.InnerWebActivity",
                    shadowOf(game.app).getNextStartedActivity().getComponent().getClassName());
            panel.jsInterface.btnAction("{\"type\":1}");
            GameSide.pump(2);
            assertTrue(prompt.isFinishing());
            assertTrue(storedPrivacy(game).contains("\"Version\":2"));

            PrepareLoginActivitySimple router = game.next(PrepareLoginActivitySimple.class);
            router.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            router.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            router.findViewById(R.id.bs_button_login_fail).performClick();
            assertEquals(6, await(login).getErrCode());
        } finally {
            server.state.privacyVersion = 1;
        }
    }

    @Test
    public void aPrivacyCheckDoneBeforeTheLoginWaitsStillLetsTheLoginGoOn() throws Exception {
        GameSide game = new GameSide();
        SdkUtils.putPref(game.app, "sp_privacy_version_info",
                JsonUtils.toJson(new PrivacyVersion(1, 7, 1, "", false, "", "", "", "", true)));
        game.connect();
        ExecutorService pool = ThreadPoolUtil.executor;
        // the check runs on the login's own thread, so it is done before the login starts to wait
        ThreadPoolUtil.executor = MoreExecutors.newDirectExecutorService();
        try {
            FutureTask<LoginResult> login = game.loginAsync();
            PrepareLoginActivitySimple router = game.next(PrepareLoginActivitySimple.class);
            ThreadPoolUtil.executor = pool;
            router.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            router.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            router.findViewById(R.id.bs_button_login_fail).performClick();
            assertEquals(6, await(login).getErrCode());
        } finally {
            ThreadPoolUtil.executor = pool;
        }
    }

    @Test
    public void loginActivityStartedByTheGameBroadcastsTheResultToIt() throws Exception {
        GameSide game = new GameSide();
        SharkGameEntry entry = new SharkGameEntry(GameSide.gameInfo(140));
        entry.setPkgName(GameSide.PKG);
        entry.setUid(GameSide.UID);
        entry.setPid(GameSide.PID);
        Intent start = new Intent(game.app, LoginActivity.class)
                .putExtra("gameEntry", entry).putExtra("appPackage", GameSide.PKG);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        game.next(BsPrivacyActivity.class).findViewById(R.id.disagree_privacy).performClick();

        Intent broadcast = null;
        for (int i = 0; i < 100 && broadcast == null; i++) {
            GameSide.pump(1);
            for (Intent sent : shadowOf(game.app).getBroadcastIntents()) {
                if ("com.mivarex.gamecenter.sdk.service.Login".equals(sent.getAction())) broadcast = sent;
            }
        }
        assertEquals(GameSide.PKG, broadcast.getPackage());
        assertEquals(10, ((LoginResult) broadcast.getParcelableExtra("loginResult")).getErrCode());
        assertTrue(activity.isFinishing());
    }
}
