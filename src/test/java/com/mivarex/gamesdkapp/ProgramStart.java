package com.mivarex.gamesdkapp;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.mivarex.gamecenter.sdk.serviceapp.BsWindowInterface;
import com.mivarex.gamesdkapp.service.BsGameCenterWindowService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.PlatformApiServer;

/**
 * The start (README): Android boots the program under Robolectric (WindowApplication from the
 * manifest), the platform API stand-in answers on loopback, and this class plays a game: it binds
 * the game-facing services, calls them as a game does, prints what comes back and writes a PNG of
 * each window shown under target/start/. Not a test: run it with -Dtest=ProgramStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());

        PlatformApiServer server = PlatformApiServer.shared();
        server.writeSettings(app.getExternalFilesDir(null));
        System.out.println("[start] platform API stand-in: " + server.baseUrl());

        // a game binds the service windows (stack S)
        Intent bind = new Intent("com.mivarex.gamecenter.sdk.serviceapp.BsWindowInterface")
                .setComponent(new ComponentName(app, BsGameCenterWindowService.class));
        BsGameCenterWindowService service =
                Robolectric.buildService(BsGameCenterWindowService.class, bind).create().get();
        BsWindowInterface window = BsWindowInterface.Stub.asInterface(service.onBind(bind));
        window.bindSdkInfo("10001", "demo-app-key", Process.myPid(), "official");
        ShadowLooper.idleMainLooper();
        System.out.println("[start] BsWindowInterface.bindSdkInfo(10001, demo-app-key, "
                + Process.myPid() + ", official)");
        System.out.println("[start] BsWindowInterface.floatBallAble() = " + window.floatBallAble());
        System.out.println("[start] BsWindowInterface.getDeviceId() = " + window.getDeviceId());

        writeWindows();
    }

    /** A PNG of each window the program has added. */
    private static void writeWindows() throws Exception {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View view = windows.getRootView(name);
            if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
                continue;
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File out = new File("target/start", name.replaceAll("[^A-Za-z0-9_.-]", "_") + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("[start] window " + name + " -> " + out);
        }
    }
}
