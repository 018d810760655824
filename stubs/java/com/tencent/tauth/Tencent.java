/*
 * Stands in for the QQ Connect SDK (com.tencent.tauth), which is not served. There is no QQ app or
 * QQ server behind it: no session is ever valid and a sign-in request is answered with an error,
 * so the project's code runs its "QQ sign-in failed" path. Only the members the project calls are
 * here.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    /** request code of the QQ sign-in activity, as the project's onActivityResult expects */
    public static final int REQUEST_LOGIN = 11101;

    private final String appId;
    private String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return false;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** Starts a server-side sign-in: without QQ the listener gets an error on the main thread. */
    public int loginServerSide(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new UiError(-6, "QQ sign-in is not available", appId));
                }
            }
        });
        return 0;
    }

    public void logout(Context context) {
        openId = null;
    }

    /** Hands a sign-in activity result to the listener; no QQ activity ever answers here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        if (data == null) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(resultCode, "QQ sign-in is not available", null));
        }
        return true;
    }
}
