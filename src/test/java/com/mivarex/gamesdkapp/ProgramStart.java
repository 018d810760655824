package com.mivarex.gamesdkapp;

import android.app.Application;
import app.features.OriginWindow;
import app.floatview.FloatViewManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.mivarex.gamecenter.sdk.serviceapp.BsWindowInterface;
import com.mivarex.gamecenter.sdk.entry.LoginResult;
import com.mivarex.gamesdkapp.activity.BsPrivacyActivity;
import com.mivarex.gamesdkapp.base.BSWindowManager;
import com.mivarex.gamesdkapp.login.PrepareLoginActivitySimple;
import com.mivarex.gamesdkapp.login.SimpleLoginActivity;
import com.mivarex.gamesdkapp.service.GameSide;
import com.mivarex.gamesdkapp.service.BsGameCenterWindowService;
import com.mivarex.gamesdkapp.service.GameWindowService;

import org.junit.Test;
import org.junit.runner.RunWith;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import stubs.server.PlatformApiServer;

/**
 * The start (README): Android boots the program under Robolectric (WindowApplication from the
 * manifest), the platform API stand-in answers on loopback, and this class plays a game: it binds
 * the game-facing services, calls them as a game does, prints what comes back and writes a PNG of
 * each window shown under target/start/. Not a test: run it with -Dtest=ProgramStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN") // the app's texts (and the link spans laid on them) are Chinese
public class ProgramStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());

        PlatformApiServer server = PlatformApiServer.shared();
        server.writeSettings(app.getExternalFilesDir(null));
        System.out.println("[start] platform API stand-in: " + server.baseUrl());
        // the user has let the game services draw over other apps
        ShadowSettings.setCanDrawOverlays(true);
        // the device has an IMEI, so the login router asks the platform before it picks a screen
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei(0, "860000000000017");

        // a game binds the login/pay service (stack L), connects and signs in by SMS
        GameSide player = new GameSide();
        System.out.println("[start] IGameCenterSDK.connectService(10001, 140) = " + player.connect());
        FutureTask<LoginResult> login = player.loginAsync();
        BsPrivacyActivity privacy = player.next(BsPrivacyActivity.class);
        System.out.println("[start] privacy consent -> " + GameSide.png(privacy, "login-1-privacy"));
        privacy.findViewById(R.id.agree_privacy).performClick();
        PrepareLoginActivitySimple prepare = player.next(PrepareLoginActivitySimple.class);
        System.out.println("[start] login router -> " + GameSide.png(prepare, "login-2-prepare"));
        prepare.findViewById(R.id.bs_tv_login_state).performClick();
        SimpleLoginActivity sms = player.follow(prepare, SimpleLoginActivity.class);
        GameSide.smsLogin(sms, "13800138000", "login-3-sms");
        for (int i = 0; i < 300 && !login.isDone(); i++) pump(1);
        LoginResult result = login.get(1, TimeUnit.SECONDS);
        System.out.println("[start] IGameCenterSDK.login -> LoginResult(code=" + result.getErrCode()
                + ", hsId=" + result.getHsID() + ", token=" + result.getToken() + ", session=" + result.getPsSession() + ")");
        int pid = GameSide.PID;

        // the same game binds the service windows (stack S); after its login they start for its entry
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true); // window roots have no parent view
        Intent bindS = new Intent().setComponent(new ComponentName(app, BsGameCenterWindowService.class));
        BsGameCenterWindowService windowService =
                Robolectric.buildService(BsGameCenterWindowService.class, bindS).create().get();
        BsWindowInterface window = BsWindowInterface.Stub.asInterface(windowService.onBind(bindS));
        window.bindSdkInfo("10001", "key-1", pid, "official");
        pump(5);
        System.out.println("[start] BsWindowInterface.bindSdkInfo(10001, key-1, " + pid + ", official)");
        System.out.println("[start] BsWindowInterface.floatBallAble() = " + window.floatBallAble());
        System.out.println("[start] BsWindowInterface.popuWindowAble() = " + window.popuWindowAble());
        window.loginSuccess("10001", "key-1", pid);
        window.onMainActivityResume(pid, GameSide.PKG);
        pump(40);
        System.out.println("[start] BsWindowInterface.loginSuccess(10001, key-1, " + pid + "), onMainActivityResume");
        List<View> overlays = new java.util.ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews()) {
            if (!view.getClass().getName().endsWith("DecorView")) overlays.add(view);
        }
        writeWindows(overlays, "service-windows");
        // the player taps the ball: the menu opens with the stand-in's topics and profile
        FloatViewManager balls = FloatViewManager.InstanceHolder.INSTANCE;
        balls.floatView.performClick();
        pump(30);
        writeWindows(List.of(balls.currentView), "service-menu");
        System.out.println("[start] BsWindowInterface.getDeviceId() = " + window.getDeviceId());

        // a game binds the legacy game windows (stack G): ball and features panel, then the exit prompt
        Intent bindG = new Intent().setComponent(new ComponentName(app, GameWindowService.class));
        GameWindowService gameService = Robolectric.buildService(GameWindowService.class, bindG).create().get();
        GameWindowInterface game = GameWindowInterface.Stub.asInterface(gameService.onBind(bindG));
        game.registerCodeCallback(new CodeCallbackInterface.Stub() {
            @Override
            public void onCodeBack(int code) {
                System.out.println("[start] CodeCallbackInterface.onCodeBack(" + code + ")");
            }

            @Override
            public void goWeb(String url) {
                System.out.println("[start] CodeCallbackInterface.goWeb(" + url + ")");
            }

            @Override
            public void startActivity(String packageName, String className, Bundle extras) {
            }

            @Override
            public void clearDataAndExit(String packageName, int flags) {
            }
        }, pid);
        game.bindUserInfo(new BSUserInfo(result.getToken(), "10001", "demo-app-key", result.getHsID(), "", "玩家",
                "com.demo.game", 1, 0, 100));
        game.openWindow(pid);
        pump(40);
        BSWindowManager windows = BSWindowManager.Companion.getInstance();
        // the player taps the ball: the features panel opens with the game bar's topics
        OriginWindow ball = null;
        for (Object w : windows.getWindows()) if (w instanceof OriginWindow) ball = (OriginWindow) w;
        WindowManager.LayoutParams at = ball.getWindowParams();
        long t = android.os.SystemClock.uptimeMillis();
        ball.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at.x + 10, at.y + 10, 0));
        ball.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, at.x + 10, at.y + 10, 0));
        pump(20);
        writeWindows(windows.getWindows(), "game-windows");
        game.showExitWindow(pid);
        pump(40);
        writeWindows(windows.getWindows(), "game-exit");
        System.out.println("[start] GameWindowInterface.getDeviceId() = " + game.getDeviceId());
    }

    /** Runs the main looper while the program's worker threads answer. */
    private static void pump(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** A PNG of each visible window. */
    private static void writeWindows(List<?> windows, String name) throws Exception {
        int i = 0;
        for (Object window : windows) {
            if (!(window instanceof View) || ((View) window).getVisibility() != View.VISIBLE) {
                continue;
            }
            View view = (View) window;
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()));
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File out = new File("target/start", name + "-" + (i++) + "-" + view.getClass().getSimpleName() + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("[start] window " + view.getClass().getSimpleName() + " -> " + out);
        }
    }
}
