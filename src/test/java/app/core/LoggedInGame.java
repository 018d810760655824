package app.core;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import app.data.remote.AccountClientProvider;
import app.data.remote.ServiceClientProvider;
import app.gamesdk.network.AuthApi;
import app.overlay.OverlayView;
import app.overlay.ToastUtils2;
import app.util.SdkUtils;

import com.mivarex.gamecenter.base.bean.LoginInfo;
import com.mivarex.gamecenter.sdk.IGameCenterSDK;
import com.mivarex.gamecenter.sdk.IServiceCallback;
import com.mivarex.gamecenter.sdk.entry.SharkGameInfo;
import com.mivarex.gamecenter.sdk.protocol.AccountType;
import com.mivarex.gamecenter.sdk.serviceapp.BsServiceWindowCallback;
import com.mivarex.gamecenter.sdk.serviceapp.BsWindowInterface;
import com.mivarex.gamesdkapp.data.AuthTokenReq;
import com.mivarex.gamesdkapp.data.LoginReq;
import com.mivarex.gamesdkapp.data.LoginResult;
import com.mivarex.gamesdkapp.data.Result;
import com.mivarex.gamesdkapp.data.VerificationCodeLoginReq;
import com.mivarex.gamesdkapp.data.VerificationCodeReq;
import com.mivarex.gamesdkapp.data.source.remote.ServiceRemoteDataSource;
import com.mivarex.gamesdkapp.service.BsGameCenterWindowService;
import com.mivarex.gamesdkapp.service.GameCenterSDKService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import com.mivarex.gamesdkapp.service.StackSGame;
import stubs.server.PlatformApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * A game as the service windows see it: a signed game connects to GameCenterSDKService, its player
 * logs in through the platform stand-in (SMS code, auth code, /v2/login, saved as the program saves a
 * login), and the game binds BsGameCenterWindowService and hands over its ids. Tests open windows
 * through the binder's onOpenWindow, as the game's ball and menu do.
 */
public final class LoggedInGame {
    public static final String APP_ID = "10001";
    public static final String APP_KEY = "key-1";
    public static final int UID = 10123;
    public static final int PID = 4242;

    public final Application app = RuntimeEnvironment.getApplication();
    public final PlatformApiServer server;
    public final LoginInfo login;
    public final BsWindowInterface window;
    /** What the game was asked to start for the service (IServiceCallback.startActivity). */
    public final List<Intent> started = new ArrayList<>();
    /** onWindowStatus calls the game received: {type, status, pid}. */
    public final List<int[]> statuses = new ArrayList<>();

    public LoggedInGame(String phone) throws Exception {
        // the same uid and pid as the last run's game: its pending exit and entries are let go
        StackSGame.Companion.forgetTheLastRun();
        server = PlatformApiServer.shared();
        server.writeSettings(app.getExternalFilesDir(null));
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getPackageManager()).installPackage(game());
        shadowOf(app.getPackageManager()).setPackagesForUid(UID, "com.demo.game");
        ShadowBinder.setCallingUid(UID);
        ShadowBinder.setCallingPid(PID);
        Intent connect = new Intent("com.mivarex.gamecenter.sdk.IGameCenterSDK")
                .setComponent(new ComponentName(app, GameCenterSDKService.class));
        IGameCenterSDK sdk = IGameCenterSDK.Stub.asInterface(
                Robolectric.buildService(GameCenterSDKService.class, connect).create().get().onBind(connect));
        SharkGameInfo info = new SharkGameInfo();
        info.setAppId(APP_ID);
        info.setAppKey(APP_KEY);
        info.setChannel("official");
        info.setSdkVersionCode(240);
        info.setSdkVersionName("2.4.0");
        sdk.connectService(info, 240);
        sdk.registerServiceCallback(new IServiceCallback.Stub() {
            @Override
            public void startActivity(String packageName, String className, Bundle extras) {
                started.add(new Intent().setClassName(packageName, className).putExtras(extras));
            }

            @Override
            public void clearDataAndExit(String packageName, int code) {
            }
        });

        login = login(server, phone);
        SdkUtils.INSTANCE.saveLoginInfo(SdkWindowManager.getInstance().appEntries.get(UID + "|" + PID),
                AccountType.AccountType_SHARK, login);

        Intent bind = new Intent().setComponent(new ComponentName(app, BsGameCenterWindowService.class));
        window = BsWindowInterface.Stub.asInterface(
                Robolectric.buildService(BsGameCenterWindowService.class, bind).create().get().onBind(bind));
        window.bindSdkInfo(APP_ID, APP_KEY, PID, "official");
        window.registerWindowCallback(new BsServiceWindowCallback.Stub() {
            @Override
            public void onWindowStatus(int type, int status, int pid) {
                statuses.add(new int[]{type, status, pid});
            }

            @Override
            public void goWeb(String url) {
            }
        }, PID);
        pump(5);
    }

    public static PackageInfo game() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.demo.game";
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = "com.demo.game";
        p.applicationInfo.uid = UID;
        p.applicationInfo.nonLocalizedLabel = "演示游戏";
        p.signatures = new Signature[]{new Signature("30820122")};
        return p;
    }

    /** SMS code -> account token -> auth code for this game -> game login. */
    @SuppressWarnings("unchecked")
    public static LoginInfo login(PlatformApiServer server, String phone) throws Exception {
        AuthApi account = AccountClientProvider.Companion.getInstance().getAccountClient();
        account.sendVerificationCode("official", new VerificationCodeReq(86, phone, 1)).blockingFirst();
        LoginResult user = account.loginWithCode("official", new VerificationCodeLoginReq(86, phone,
                server.state.smsCodeFor(phone), "imei", 1)).blockingFirst().getData();
        String code = account.requestAuthToken("official", new AuthTokenReq(APP_ID, "", "s1", null, 1),
                user.getSharkId(), user.getAccessToken()).blockingFirst().getData().getCode();
        ServiceRemoteDataSource service = ServiceRemoteDataSource.Companion.getInstance(
                ServiceClientProvider.Companion.getInstance());
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> service.sdkLogin("official", new LoginReq(code, APP_ID, APP_KEY), "1", c));
        return ((Result.Success<LoginInfo>) result).getData();
    }

    /** The game's menu asks for window code. */
    public void open(int code) throws Exception {
        window.onOpenWindow(code, "游戏礼包", "", PID);
        pump(20);
    }

    /** The newest open window of this type. */
    public <T extends OverlayView> T shown(Class<T> type) {
        for (int i = SdkWindowManager.getInstance().windows.size() - 1; i >= 0; i--) {
            OverlayView v = SdkWindowManager.getInstance().windows.get(i);
            if (type.isInstance(v)) return type.cast(v);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + SdkWindowManager.getInstance().windows);
    }

    /** The text of the toast on screen. */
    public static String toast() {
        for (View v : ToastUtils2.activeToasts.keySet()) return ((ToastUtils2.ToastView) v).message;
        return null;
    }

    /** Runs the main looper while the program's worker threads and the stand-in answer. */
    public static void pump(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Draws the view into target/windows/name.png. */
    public static File png(View view, String name) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), Math.max(1, view.getMeasuredHeight()));
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File out = new File("target/windows", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
