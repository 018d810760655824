/*
 * Stands in for the Weibo SDK 4.x (com.sina.weibo.sdk), which is not served. A sign-in asks the
 * Weibo app (package com.sina.weibo, action com.sina.weibo.sdk.action.SSO) for the user's Weibo
 * id; its answer completes the sign-in with a token made from that id ("<hex of id>.<nonce>", which
 * the platform API stand-in accepts); a cancelled answer cancels, any other answer fails, and so
 * does a device without the Weibo app. Only the members the project calls are here.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

public class SsoHandler {
    /** request code of the Weibo app's sign-in activity */
    static final int REQUEST_SSO = 32973;

    private final Activity activity;
    private WbAuthListener listener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WbAuthListener listener) {
        this.listener = listener;
        Intent intent = new Intent("com.sina.weibo.sdk.action.SSO").setPackage("com.sina.weibo");
        try {
            activity.getPackageManager().getPackageInfo("com.sina.weibo", 0);
        } catch (PackageManager.NameNotFoundException e) {
            if (listener != null) listener.onFailure(new WbConnectErrorMessage("-1", "Weibo app not installed"));
            return;
        }
        activity.runOnUiThread(() -> activity.startActivityForResult(intent, REQUEST_SSO));
    }

    /** Hands the Weibo app's answer to the listener. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SSO || listener == null) {
            return;
        }
        String uid = data == null ? null : data.getStringExtra("uid");
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.cancel();
        } else if (resultCode != Activity.RESULT_OK || uid == null || uid.isEmpty()) {
            listener.onFailure(new WbConnectErrorMessage(String.valueOf(resultCode), "Weibo sign-in failed"));
        } else {
            String id = HexFormat.of().formatHex(uid.getBytes(StandardCharsets.UTF_8));
            listener.onSuccess(new Oauth2AccessToken(id + "." + Long.toHexString(System.nanoTime()),
                    System.currentTimeMillis() + 30 * 24 * 3600 * 1000L));
        }
    }
}
