/*
 * Stands in for the Weibo SDK 4.x (com.sina.weibo.sdk), which is not served. There is no Weibo app
 * or server behind it: a sign-in request is answered with a failure, so the project's code runs its
 * "Weibo sign-in failed" path. Only the members the project calls are here.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    private final Activity activity;
    private WbAuthListener listener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WbAuthListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onFailure(new WbConnectErrorMessage("-1", "Weibo sign-in is not available"));
        }
    }

    /** Hands a sign-in activity result to the listener; no Weibo activity ever answers here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
