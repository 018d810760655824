/*
 * Stands in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth), which is not served.
 * There is no Xiaomi account service behind it: an OAuth code request is answered with an error,
 * so the project's code runs its "Xiaomi sign-in failed" path. Only the members the project calls
 * are here.
 */
package com.xiaomi.account.openauth;

import android.app.Activity;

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
        return new XiaomiOAuthFuture<>(new XiaomiOAuthResults(null,
                "Xiaomi account sign-in is not available (app " + appId + ")"));
    }
}
