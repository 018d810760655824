package com.mivarex.gamesdkapp.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mivarex.gamecenter.sdk.IGameCenterSDK;
import com.mivarex.gamecenter.sdk.IServiceCallback;
import com.mivarex.gamecenter.sdk.entry.LoginResult;
import com.mivarex.gamecenter.sdk.entry.SharkGameInfo;
import com.mivarex.gamesdkapp.R;

import app.login.LoginResultCache;
import app.login2.ServiceLogicHandler;
import stubs.server.PlatformApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * The game's part of stack L, for the start and the tests: an installed, signed game whose process
 * binds GameCenterSDKService, and whose IServiceCallback starts the activities the program asks it
 * to start (as the game SDK does), here through Robolectric on the main thread.
 */
public final class GameSide {
    public static final String PKG = "com.demo.game";
    public static final int UID = 10123;
    public static final int PID = 4242;

    public final Application app = RuntimeEnvironment.getApplication();
    public final IGameCenterSDK sdk;
    /** the program's IServiceCallback.startActivity requests, as intents */
    public final LinkedBlockingQueue<Intent> requests = new LinkedBlockingQueue<>();
    public final IServiceCallback callback = new IServiceCallback.Stub() {
        @Override
        public void clearDataAndExit(String msg, int code) {
        }

        @Override
        public void startActivity(String packageName, String className, Bundle extras) {
            requests.add(new Intent().setClassName(packageName, className).putExtras(extras));
        }
    };

    public GameSide() throws Exception {
        PlatformApiServer.shared().writeSettings(app.getExternalFilesDir(null));
        // a fresh program process: the handler serves this application and no game is connected yet
        Constructor<ServiceLogicHandler> handler = ServiceLogicHandler.class.getDeclaredConstructor(Context.class);
        handler.setAccessible(true);
        Field instance = ServiceLogicHandler.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, handler.newInstance(app));
        ServiceLogicHandler.gameEntries.clear();
        ServiceLogicHandler.pendingActions.clear();
        ServiceLogicHandler.deathRecipients.clear();
        LoginResultCache.INSTANCE.clearCache();
        installGame(PKG, UID);
        ShadowBinder.setCallingUid(UID);
        ShadowBinder.setCallingPid(PID);
        Intent bind = new Intent("com.mivarex.gamecenter.sdk.IGameCenterSDK")
                .setComponent(new ComponentName(app, GameCenterSDKService.class));
        GameCenterSDKService service = Robolectric.buildService(GameCenterSDKService.class, bind).create().get();
        sdk = IGameCenterSDK.Stub.asInterface(service.onBind(bind));
    }

    public void installGame(String pkg, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = "演示游戏";
        info.signatures = new Signature[]{new Signature("30820122")};
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, pkg);
    }

    public static SharkGameInfo gameInfo(int sdkVersion) {
        SharkGameInfo info = new SharkGameInfo();
        info.setAppId("10001");
        info.setAppKey("key-1");
        info.setChannel("official");
        info.setSdkVersionCode(sdkVersion);
        return info;
    }

    /** connectService + registerServiceCallback, as the game SDK starts. */
    public int connect() throws Exception {
        int code = sdk.connectService(gameInfo(140), 140);
        sdk.registerServiceCallback(callback);
        return code;
    }

    /** login(Bundle) blocks the calling binder thread: the game calls it off its main thread. */
    public FutureTask<LoginResult> loginAsync() {
        Bundle params = new Bundle();
        params.putString("sdkChannel", "official");
        params.putInt("sdkVersionCode", 140);
        // the game SDK asks for an authorization code for its own app id and package
        params.putString("clientId", "10001");
        params.putString("appPackage", PKG);
        params.putString("redirect_uri", "");
        FutureTask<LoginResult> task = new FutureTask<>((Callable<LoginResult>) () -> sdk.login(params));
        Thread binder = new Thread(task, "game-binder");
        binder.setDaemon(true);
        binder.start();
        return task;
    }

    /** Runs the main looper while the program's worker threads answer. */
    public static void pump(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The next activity the program asks for (an app-context start or the game's callback), started. */
    public <T extends Activity> T next(Class<T> expected) throws Exception {
        return start(expected, () -> {
            Intent intent = requests.poll();
            return intent != null ? intent : shadowOf(app).getNextStartedActivity();
        });
    }

    /** The activity that `from` starts next, started. */
    public <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        return start(expected, () -> shadowOf(from).getNextStartedActivity());
    }

    private static <T extends Activity> T start(Class<T> expected, Supplier<Intent> started) throws Exception {
        for (int i = 0; i < 200; i++) {
            Intent intent = started.get();
            if (intent != null) {
                if (!expected.getName().equals(intent.getComponent().getClassName())) {
                    throw new AssertionError("started " + intent.getComponent().getClassName());
                }
                return Robolectric.buildActivity(expected, intent).setup().get();
            }
            pump(1);
        }
        throw new AssertionError("not started: " + expected.getName());
    }

    /** The user logs in by SMS: number, agreement, the code the platform sent to the phone, login. */
    public static void smsLogin(Activity sms, String phone, String pngName) throws Exception {
        PlatformApiServer server = PlatformApiServer.shared();
        ((EditText) sms.findViewById(R.id.numbersET)).setText(phone);
        ((CheckBox) sms.findViewById(R.id.cb_agreement)).setChecked(true);
        sms.findViewById(R.id.reqSmsCodeTV).performClick();
        for (int i = 0; i < 100 && server.state.smsCodeFor(phone) == null; i++) pump(1);
        ((EditText) sms.findViewById(R.id.verificationCodeET_code)).setText(server.state.smsCodeFor(phone));
        if (pngName != null) System.out.println("[start] SMS login -> " + png(sms, pngName));
        sms.findViewById(R.id.loginBtn).performClick();
    }

    /** A PNG of the activity's window under target/start/. */
    public static File png(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File out = new File("target/start", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
