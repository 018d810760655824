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
import com.mivarex.gamesdkapp.R;
import com.mivarex.gamesdkapp.activity.BsPrivacyActivity;
import com.mivarex.gamesdkapp.login.LoginActivity;
import com.mivarex.gamesdkapp.login.PrepareLoginActivitySimple;
import com.mivarex.gamesdkapp.login.SimpleLoginActivity;
import com.mivarex.gamesdkapp.login.ViewForLogin;
import com.mivarex.gamesdkapp.service.GameSide;
import com.mivarex.gamesdkapp.view.PrivacyVersionCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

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

    @Test
    public void firstLoginAsksConsentThenLogsInBySmsAndTheNextGoesToTheStoredAccount() throws Exception {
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

        // consent given and an account stored: no prompt, the stored account's screen
        game.loginAsync();
        for (int i = 0; i < 200 && game.requests.isEmpty(); i++) GameSide.pump(1);
        assertEquals(ViewForLogin.class.getName(), game.requests.poll().getComponent().getClassName());
    }

    @Test
    public void refusedConsentEndsTheLogin() throws Exception {
        GameSide game = new GameSide();
        game.connect();
        FutureTask<LoginResult> login = game.loginAsync();
        game.next(BsPrivacyActivity.class).findViewById(R.id.disagree_privacy).performClick();
        assertEquals(10, await(login).getErrCode());
        assertEquals("", storedPrivacy(game));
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
