/*
 * Full-screen activity that reads promote data from its launching intent, builds an exit window
 * view from it and makes that view its entire content. onCreate takes the PromoteInfo, pid and
 * sdkVersionCode from the "data" bundle extra and picks the view by the info's type. onDestroy
 * reuses the stored view, pid, version code and leaving flag to call SdkWindowManager and to send
 * a logout popup event.
 */
package com.mivarex.floatwindow.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.mivarex.floatwindow.bean.PromoteInfo;

import app.core.SdkWindowManager;
import app.floatwindow.exit.EmptyExitWindow;
import app.floatwindow.exit.ExitWindowCallback;
import app.floatwindow.exit.MultipleExitWindow;
import app.floatwindow.exit.SingleExitWindow;
import app.overlay.OverlayView;
import app.core.sdk.client.event.EventDispatcher;

import java.util.HashMap;

/**
 * Shows the exit window matching the promote info's type:
 *  type 0 -> EmptyExitWindow
 *  type 1 -> SingleExitWindow
 *  type 2 -> MultipleExitWindow
 */
public class BsBaseExitActivity extends Activity implements ExitWindowCallback {

    /**
     * Defaults to 0, so a missing PromoteInfo falls through to the empty exit window.
     */
    public int promoteType = 0;
    public PromoteInfo promoteInfo;
    /**
     * Selects the path sent from onDestroy: true reports /logout_pop/leave and false reports
     * /logout_pop/continue; nothing in this class sets it.
     */
    public boolean leaving = false;
    /**
     * pid and sdkVersionCode are read from the "data" bundle in onCreate and are used only by the
     * onExit call in onDestroy.
     */
    public int pid = 0;
    public long sdkVersionCode = 0;
    /**
     * Built in onCreate and passed to setContentView; onDestroy hands this same instance to
     * SdkWindowManager.onExit.
     */
    public OverlayView exitView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent promoteIntent = getIntent();
        Bundle promoteData = promoteIntent.getBundleExtra("data");
        // Setting the class loader before getParcelable lets the bundle unmarshal the app's own
        // PromoteInfo class; without it, reading a custom Parcelable from an intent extra can fail
        // with a class-not-found error.
        promoteData.setClassLoader(getClass().getClassLoader());
        promoteInfo = promoteData.getParcelable("info");
        pid = promoteData.getInt("pid");
        sdkVersionCode = promoteData.getLong("sdkVersionCode");

        if (promoteInfo != null) {
            promoteType = promoteInfo.getType();
        }

        // Each window gets this activity both as its context and as its ExitWindowCallback;
        // EmptyExitWindow also takes an extra 0 argument.
        switch (promoteType) {
            case 0:
                exitView = new EmptyExitWindow(this, promoteInfo, 0, this);
                break;
            case 1:
                exitView = new SingleExitWindow(this, promoteInfo, this);
                break;
            case 2:
                exitView = new MultipleExitWindow(this, promoteInfo, this);
                break;
        }

        setContentView(exitView);
    }

    @Override
    public void onDestroy() {
        // only for sdk version code 123 and below
        if (sdkVersionCode <= 123) SdkWindowManager.getInstance().onExit(exitView, false, 1, pid);

        // Builds the single parameter of event 1710019, whose icon_url value depends on the
        // leaving flag.
        HashMap<String, Object> params = new HashMap<>();
        params.put("icon_url", leaving ? "/logout_pop/leave" : "/logout_pop/continue");
        EventDispatcher.DispatcherHolder dispatcher = null;
        dispatcher.instance.onEvent(1710019L, params);

        // super.onDestroy runs last, after the window manager and event calls have read this
        // activity's fields.
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // consume the back key so it can't dismiss the exit window
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Keys other than back keep the default Activity handling.
        return super.onKeyDown(keyCode, event);
    }
}
