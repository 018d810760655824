/*
 * Listens for the "miui.intent.TAKE_SCREENSHOT" broadcast and, while enabled and at most once per
 * three seconds, checks the storage permissions in permissions. A permission that is denied and
 * has never been asked for is requested, with a per-permission "_requested" preference so each is
 * asked for only once. If nothing is requested and at least one permission is granted, a
 * DraggableDialog from layoutRes is shown whose buttonId view dismisses it and forwards the click
 * to callback.
 */
package app.analytics;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.util.SdkUtils;
import app.overlay.DraggableDialog;

public class ScreenshotPermissionReceiver extends BroadcastReceiver {
    public final Activity activity;

    public String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public int layoutRes;
    public int buttonId;

    /**
     * Request code passed to ActivityCompat.requestPermissions, so the activity's result handling
     * can tell this request apart.
     */
    public int requestCode = 61;

    /**
     * Time in milliseconds of the last handled broadcast; broadcasts within 3000 ms of it are
     * ignored.
     */
    public long lastTriggered = 0;

    public final PermissionDialogCallback callback;

    public Handler handler;

    /**
     * Starts false, so no broadcast is handled until a caller sets it.
     */
    public boolean enabled = false;

    public interface PermissionDialogCallback {
        void onDialogClick(View v);

        void onDialogShown();
    }

    public ScreenshotPermissionReceiver(Activity activity, @LayoutRes int dialogLayoutRes,
                                        @IdRes int dialogButtonId, PermissionDialogCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.layoutRes = dialogLayoutRes;
        this.buttonId = dialogButtonId;
        handler = new Handler(activity.getMainLooper());
    }

    public final void showPermissionDialog() {
        DraggableDialog dialog = new DraggableDialog(activity, layoutRes, Gravity.TOP);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View close = dialog.findView(buttonId);
        close.setOnClickListener(new DialogButtonListener(this, dialog));
        // The dialog appears 500 ms later on the activity's main looper, while onDialogShown below
        // runs at once, before the dialog is visible.
        handler.postDelayed(dialog::show, 500);
        this.callback.onDialogShown();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        if (!TextUtils.equals(intentAction, "miui.intent.TAKE_SCREENSHOT")) {
            return;
        }
        // lastTriggered only moves when both checks pass, so broadcasts while disabled do not
        // restart the three-second window.
        if (System.currentTimeMillis() - lastTriggered > 3 * 1000 && enabled) {
            lastTriggered = System.currentTimeMillis();
            // flag ends false only if some permission is granted and nothing is requested now.
            // Example: read granted, write denied but asked before, gives false and the dialog
            // shows; both denied and both asked before keeps true and nothing happens.
            boolean flag = true;
            // Permissions not granted yet and not asked for before
            ArrayList<String> pending = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (!(Boolean) SdkUtils.getPref(activity.getApplicationContext(),
                            permission.concat("_requested"), Boolean.FALSE)) {
                        pending.add(permission);
                        // Marked before the request is sent, so later broadcasts skip this
                        // permission whatever the user answers.
                        SdkUtils.putPref(activity.getApplicationContext(), permission.concat("_requested"),
                                Boolean.TRUE);
                    }
                } else {
                    flag = false;
                }
            }
            if (pending.size() > 0) {
                ArrayList<String> requestList = new ArrayList<>();
                for (String permission : pending) {
                    requestList.add(permission);
                    if (!permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                            && !permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        continue;
                    }
                    requestList.add(activity.getResources().getString(2131624256));
                }
                ActivityCompat.requestPermissions(activity, requestList.toArray(new String[requestList.size()]),
                        requestCode);
                flag = true;
            }
            if(!flag) {
                showPermissionDialog();
            }
        }
    }
}
