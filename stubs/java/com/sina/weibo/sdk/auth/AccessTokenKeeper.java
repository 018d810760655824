/*
 * Stands in for the Weibo SDK 4.x (com.sina.weibo.sdk), which is not served: the stored Weibo
 * token, kept in the same shared preferences file name the SDK uses. Only the members the project
 * calls are here.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
