package app.popup2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManager;

import app.core.LoggedInGame;
import app.core.SdkWindowManager;
import app.overlay.ToastUtils2;
import app.popup3.BasePopup;
import app.util.SdkUtils;
import com.mivarex.gamecenter.base.bean.LoginInfo;
import com.mivarex.gamecenter.sdk.IGameCenterSDK;
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;
import com.mivarex.gamecenter.sdk.entry.SharkGameInfo;
import com.mivarex.gamecenter.sdk.protocol.AccountType;
import com.mivarex.gamecenter.sdk.serviceapp.BsWindowInterface;
import com.mivarex.gamesdkapp.service.BsGameCenterWindowService;
import com.mivarex.gamesdkapp.service.GameCenterSDKService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import stubs.server.PlatformApiServer;

/**
 * Test helper: plays a signed game that registers through the login service, logs an account in
 * against the platform API stand-in, binds the service windows and reports loginSuccess; then
 * runs the main looper while the program's worker threads talk to the stand-in.
 */
public final class PopupGame {
    public static final String APP_ID = "10001";
    public static final String APP_KEY = "key-1";
    public static final int UID = 10123;
    public static final int PID = 4242;

    public final Application app = RuntimeEnvironment.getApplication();
    public final PlatformApiServer server;
    public BsWindowInterface window;
    public LoginInfo login;

    public PopupGame() throws Exception {
        server = PlatformApiServer.shared();
        server.writeSettings(app.getExternalFilesDir(null));
        ShadowSettings.setCanDrawOverlays(true);
        // a fresh process: no popup of an earlier test's chain is on screen
        PopupManager.getInstance().controller = null;
        PopupManager.getInstance().enabled = false;
    }

    /** The text of the newest overlay toast (ToastUtils2) still on screen, or null. */
    public static String lastToast() {
        String text = null;
        for (View view : ToastUtils2.activeToasts.keySet()) {
            if (view.getWindowToken() != null) text = ((ToastUtils2.ToastView) view).message;
        }
        return text;
    }

    /** The game connects, an account logs in to it, the game binds the service windows. */
    public PopupGame loggedIn(String phone) throws Exception {
        shadowOf(app.getPackageManager()).installPackage(LoggedInGame.game());
        shadowOf(app.getPackageManager()).setPackagesForUid(UID, "com.demo.game");
        ShadowBinder.setCallingUid(UID);
        ShadowBinder.setCallingPid(PID);
        Intent sdkIntent = new Intent("com.mivarex.gamecenter.sdk.IGameCenterSDK")
                .setComponent(new ComponentName(app, GameCenterSDKService.class));
        GameCenterSDKService sdkService = Robolectric.buildService(GameCenterSDKService.class, sdkIntent).create().get();
        SharkGameInfo info = new SharkGameInfo();
        info.setAppId(APP_ID);
        info.setAppKey(APP_KEY);
        info.setChannel("official");
        info.setSdkVersionCode(140);
        assertEquals(0, IGameCenterSDK.Stub.asInterface(sdkService.onBind(sdkIntent)).connectService(info, 140));
        SharkGameEntry entry = SdkWindowManager.getInstance().appEntries.get(UID + "|" + PID);

        login = LoggedInGame.login(server, phone);
        SdkUtils.INSTANCE.saveLoginInfo(entry, AccountType.AccountType_SHARK, login);

        Intent bind = new Intent().setComponent(new ComponentName(app, BsGameCenterWindowService.class));
        BsGameCenterWindowService service = Robolectric.buildService(BsGameCenterWindowService.class, bind).create().get();
        window = BsWindowInterface.Stub.asInterface(service.onBind(bind));
        window.bindSdkInfo(APP_ID, APP_KEY, PID, "official");
        return this;
    }

    /** The agent app (com.mivarex.bsamagent) of a version is installed on the device. */
    public PopupGame withAgent(int versionCode) {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.mivarex.bsamagent";
        p.setLongVersionCode(versionCode);
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        shadowOf(app.getPackageManager()).installPackage(p);
        return this;
    }

    /**
     * Runs the main looper until the condition holds, while worker threads answer; its clock moves
     * on by a millisecond a round, so that time-driven steps wait for the tests to move it.
     */
    public static void until(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.get(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets the chain run out as time passes with no one tapping (each timed popup closes, the next
     * request is answered), so that no request of one test shows its popup in the next.
     */
    public static void runOut() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(150);
            ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        }
    }

    /** The views the program has added to the window manager, newest last. */
    public List<View> windows() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** The newest attached window of a type, or null. */
    public <T extends View> T shown(Class<T> type) {
        List<View> views = windows();
        for (int i = views.size() - 1; i >= 0; i--) {
            if (type.isInstance(views.get(i)) && views.get(i).isAttachedToWindow()) return type.cast(views.get(i));
        }
        return null;
    }

    /** Waits for a window of the type and writes its PNG under target/popups/. */
    public <T extends View> T awaitShown(Class<T> type) throws Exception {
        until(() -> shown(type) != null);
        T view = shown(type);
        if (view != null) png(view, type.getSimpleName());
        return view;
    }

    /** Close buttons of the chain's windows, by class name. */
    private static final String[][] CLOSE_IDS = {
            {"BannerPopup", "window_banner_img_close"}, {"ArticlePopup", "window_article_img_close"},
            {"CouponGiftWindow", "coupon_gift_iv_close"}, {"RankWindow", "iv_rank_close"},
            {"BsConsumerRebateWindow", "consumer_rebate_iv_close"}, {"DailySignInWindow", "daily_sign_iv_close"},
    };

    /** The user closes each popup of the chain until one of the type shows (PNG); null if the chain ends first. */
    public <T extends View> T walkTo(Class<T> type) throws Exception {
        for (int step = 0; step < 12; step++) {
            until(() -> top() != null);
            View top = top();
            if (top == null) return null;
            if (type.isInstance(top)) {
                png(top, top.getClass().getSimpleName());
                return type.cast(top);
            }
            closeTop();
        }
        return null;
    }

    /** Closes the popup on screen with its close button, or lets its time run out. */
    public void closeTop() throws Exception {
        View top = top();
        if (top == null) return;
        String closeId = null;
        for (String[] pair : CLOSE_IDS) {
            if (pair[0].equals(top.getClass().getSimpleName())) closeId = pair[1];
        }
        if (closeId == null) {
            ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        } else {
            top.findViewById(SdkUtils.getIdId(app, closeId)).performClick();
        }
        until(() -> top() != top);
    }

    /** The popup of the chain on screen now: the controller's window when attached. */
    public View top() {
        BasePopup controller = PopupManager.getInstance().controller;
        View view = controller == null ? null : (View) controller.popupView;
        return view != null && view.isAttachedToWindow() ? view : null;
    }

    public static void png(View view, String name) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()));
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File out = new File("target/popups", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
