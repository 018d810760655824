/*
 * Stands in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth), which is not served.
 * With system-account login, the device's Xiaomi account (AccountManager type com.xiaomi) signs in:
 * the OAuth code is made from its name ("<hex of name>.<nonce>", which the platform API stand-in
 * accepts). Without such an account the request is answered with an error. Only the members the
 * project calls are here.
 */
package com.xiaomi.account.openauth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

public class XiaomiOAuthorize {
    private long appId;
    private String redirectUrl;
    private boolean useSystemAccountLogin;
    private boolean skipConfirm;

    public XiaomiOAuthorize setAppId(long appId) {
        this.appId = appId;
        return this;
    }

    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    public XiaomiOAuthorize setUseSystemAccountLogin(boolean useSystemAccountLogin) {
        this.useSystemAccountLogin = useSystemAccountLogin;
        return this;
    }

    public XiaomiOAuthorize setSkipConfirm(boolean skipConfirm) {
        this.skipConfirm = skipConfirm;
        return this;
    }

    public XiaomiOAuthFuture<XiaomiOAuthResults> startGetOAuthCode(Activity activity) {
        Account[] accounts = useSystemAccountLogin
                ? AccountManager.get(activity).getAccountsByType("com.xiaomi") : new Account[0];
        if (accounts.length == 0) {
            return new XiaomiOAuthFuture<>(new XiaomiOAuthResults(null,
                    "no Xiaomi account on the device (app " + appId + ")"));
        }
        String id = HexFormat.of().formatHex(accounts[0].name.getBytes(StandardCharsets.UTF_8));
        return new XiaomiOAuthFuture<>(new XiaomiOAuthResults(id + "." + Long.toHexString(System.nanoTime()), null));
    }
}
