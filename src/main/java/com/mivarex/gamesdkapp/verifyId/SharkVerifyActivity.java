/*
 * Activity that hosts the web verification fragment on top of a transparent container, handing it
 * the "_bundle_info" bundle from the launching intent as its arguments. Its listener object is how
 * a failed or abandoned verification reaches the registered callbacks and closes the screen. Back
 * presses never reach the default handler: they are forwarded to the fragment's back-key listener
 * as a synthetic key event, or dropped entirely for the "visitorNoTimeLeft" action type.
 */
package com.mivarex.gamesdkapp.verifyId;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import f.d.e.verify.CallbackRegistry;
import f.d.e.verify.VerifyCallback;
import f.d.e.verify.VerifyListener;
import f.d.e.verify.VerifyWebFragment;

import java.util.List;

public class SharkVerifyActivity extends Activity {
    public VerifyWebFragment verifyFragment;
    public final String tag = SharkVerifyActivity.class.getSimpleName();
    public String actionType;

    @Override
    public void onBackPressed() {
        // For this action type back does nothing at all, so the screen can only be left through
        // the fragment.
        if (TextUtils.equals("visitorNoTimeLeft", actionType)) {
            return;
        }
        VerifyWebFragment verifyWebFragment = verifyFragment;
        // When the fragment has no back-key listener the press is swallowed, since the default
        // handler is never called.
        View.OnKeyListener backListener = verifyWebFragment.backKeyListener;
        if (backListener != null) {
            // Feeds the fragment an ACTION_UP KEYCODE_BACK event against its root view, as if the
            // key had been released there.
            backListener.onKey(verifyWebFragment.getView(), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The intent must carry this bundle; its "_actionType" entry drives back handling, and the
        // whole bundle later becomes the fragment's arguments.
        Bundle arguments = intent.getBundleExtra("_bundle_info");
        actionType = arguments.getString("_actionType");

        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("focus", "onFocusChange: " + v);
            }
        });
        setContentView(layout);

        Configuration configuration = getResources().getConfiguration();
        int orientation = configuration.orientation;
        // On API 26 the requested orientation is left unset; on every other level the current
        // orientation is locked, with anything not portrait treated as landscape.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        verifyFragment = new VerifyWebFragment();
        verifyFragment.setArguments(arguments);
        // Attached before the commit, so it is in place by the time the fragment is added.
        verifyFragment.listener = new VerifyResultListener(this);

        // The fragment goes into android.R.id.content, the same parent that holds the container
        // set above; commitAllowingStateLoss lets the add go ahead even after state has been
        // saved.
        getFragmentManager().beginTransaction()
                .add(android.R.id.content, verifyFragment, "VerifyWebView")
                .commitAllowingStateLoss();
    }

    /**
     * The fragment's listener: CertificationTask reaches this activity through it, and a failed
     * or abandoned verification ends here.
     */
    public static class VerifyResultListener implements VerifyListener {
        public final SharkVerifyActivity activity;

        public VerifyResultListener(SharkVerifyActivity activity) {
            this.activity = activity;
        }

        public void onVerifyFailed() {
            // Every registered callback gets onFailure. The registry is then cleared so none of
            // them fires again.
            List<VerifyCallback> list = CallbackRegistry.callbacks;
            if (list != null) {
                for (VerifyCallback callback : list) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
                CallbackRegistry.callbacks.clear();
            }
            // Runs whether or not the registry list exists, so a failure closes the activity in
            // both cases.
            activity.finish();
        }
    }
}
