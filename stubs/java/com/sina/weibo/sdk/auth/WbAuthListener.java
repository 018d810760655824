/*
 * Stands in for the Weibo SDK 4.x (com.sina.weibo.sdk), which is not served: the callback of a
 * Weibo sign-in. Only the members the project calls are here.
 */
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
