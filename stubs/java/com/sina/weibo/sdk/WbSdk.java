/*
 * Stands in for the Weibo SDK 4.x (com.sina.weibo.sdk), which is not served: keeps the app's
 * AuthInfo. Only the members the project calls are here.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }
}
