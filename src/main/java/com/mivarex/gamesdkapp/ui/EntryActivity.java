/*
 * Opens an activity that closes itself almost at once: onCreate posts an empty message whose
 * callback calls finish when the looper handles it, and a broadcast for the stop action also
 * finishes it. Outside ColorOS the window is shrunk to a single pixel in the top-left corner; on
 * ColorOS a translucent layout is set instead.
 */
package com.mivarex.gamesdkapp.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.gamesdkapp.R;
import com.mivarex.gamesdkapp.util.OSUtils;

public class EntryActivity extends Activity {
    /**
     * Bound at construction to the looper of the creating thread, which for an activity is the
     * main thread.
     */
    public Handler handler = new Handler(Looper.myLooper(), new MessageCallback());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (OSUtils.romType != OSUtils.ROM.ColorOS){
            Window window = getWindow();
            window.setGravity(Gravity.TOP | Gravity.LEFT);
            WindowManager.LayoutParams params = window.getAttributes();

            //设置originX, originY开始的位置坐标
            params.x = 0;
            params.y = 0;
            params.height = 1;
            params.width = 1;
            window.setAttributes(params);
        }else {
            setContentView(R.layout.activity_home_translucent);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivarex.gamecenter.sdk.service.STOP");
        registerReceiver(finishReceiver, filter);

        // Handled only after onCreate returns, so the activity finishes right after it starts.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
        // Removing message 0 keeps a still-pending finish from being delivered after destruction.
        handler.removeMessages(0);
        handler = null;
    }

    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            EntryActivity.this.finish();
        }
    };

    public class MessageCallback implements Handler.Callback{
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            EntryActivity.this.finish();
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    }
}
